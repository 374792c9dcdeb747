/*
 * Builds the question list screen. A view model created for the given questionId and toNewQuestion
 * supplies paged questions, and the refresh load state chooses between a loading view, an error
 * view and the list. A null questionId means the player's own questions, with a collapsible
 * toolbar, question deletion and ticket navigation; a non-null id puts the list in the admin role
 * and makes deletion remove answers. QuestionUiStateHolder holds the state the pieces share:
 * scroll, toolbar height and visibility, the selected question and whether the bottom sheet is
 * open. List callbacks write into that holder or call the view model, and saving from the sheet
 * refreshes the data and shows a toast.
 */
package app.question

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.melroren.qube.R
import app.context.findActivity
import dagger.hilt.android.EntryPointAccessors
import app.question.viewmodel.QuestionViewModel
import app.question.viewmodel.QuestionViewModelFactoryProvider
import app.bottomsheet.model.AnswerBottomSheetUiModel
import app.bottomsheet.model.QuestionSheetUiModel
import app.bottomsheet.model.toBottomSheetUiModel
import app.ui.theme.LocalColorScheme
import app.ui.theme.screenBackgroundColor
import app.toolbar.MyQuestionToolbar
import app.alertdialog.AlertDialogModel
import app.alertdialog.registerEvent
import app.ui.components3.RefreshIndicator
import datacase.ui.QuestionList
import question.bottomsheet.QuestionSheetScreen
import app.ui.util.pxToDp
import app.ui.DataCaseLoading
import datacase.ui.ErrorView
import app.user.UserRole

/**
 * The opt-in is needed for the experimental pull-to-refresh state and modifier.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuestionScreen(questionId: Int? = null, toNewQuestion: Boolean = false) {
    // The assisted factory comes from the activity entry point because the view model needs
    // questionId and toNewQuestion when it is created.
    val assistedFactory = EntryPointAccessors.fromActivity(
        LocalContext.current.findActivity(),
        QuestionViewModelFactoryProvider::class.java
    ).questionViewModelFactory()
    val factory = QuestionViewModel.provideFactory(assistedFactory, questionId, toNewQuestion)
    // viewModel() returns the existing instance for this owner if there is one, so the factory and
    // its arguments only matter the first time.
    val viewModel: QuestionViewModel = viewModel(factory = factory)

    // This call runs on every recomposition of the screen.
    viewModel.registerEvent()

    val result = viewModel.questionData.collectAsLazyPagingItems()

    val listState = rememberLazyListState()
    // This is null when there is no back dispatcher owner; the toolbar's back click then does
    // nothing, because the holder's dispatcher is called with a null check.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // remember has no keys, so the holder keeps the first list state and dispatcher for as long as
    // the screen stays in composition.
    val uiStateHolder = remember { QuestionUiStateHolder(listState, backDispatcher) }

    // trackScroll gets the effect's coroutine scope, so anything it launches is cancelled when the
    // screen leaves composition or the list state changes.
    LaunchedEffect(uiStateHolder.listState) {
        uiStateHolder.trackScroll(this)
    }

    val pullToRefreshState = rememberPullToRefreshState()
    // This flag is set by the pull gesture and cleared by the effect below, and the indicator and
    // the modifier both read it.
    var isRefreshing by remember { mutableStateOf(false) }
    if (isRefreshing) {
        // With the key Unit, the effect runs once each time this branch enters composition.
        // Clearing the flag removes the branch, so the next pull starts a new effect.
        LaunchedEffect(Unit) {
            // The indicator settles at the threshold before the refresh is requested.
            pullToRefreshState.animateToThreshold()
            viewModel.refresh()
            // The flag is cleared only after refresh() returns.
            isRefreshing = false
        }
    }

    // Children are drawn in order, so the toolbar, the sheet and the refresh indicator appear
    // above the list.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(screenBackgroundColor())
            .pullToRefresh(isRefreshing, pullToRefreshState) { isRefreshing = true }
    ) {
        // Only the refresh state picks the view. For example, the first load shows Loading and
        // then NotLoading shows the list, while append states are passed to the list through
        // loadStates.
        when (val state = result.loadState.refresh) {
            is LoadState.Loading -> {
                // The toolbar's measured height in pixels becomes top padding in dp, so content
                // starts below the overlaid toolbar. That height is updated only by
                // QuestionSlotSelected.
                DataCaseLoading(
                    Modifier.fillMaxSize(),
                    PaddingValues(top = pxToDp(uiStateHolder.toolbarHeight.intValue))
                )
            }
            is LoadState.Error -> {
                // Retry reloads the whole paged source through the view model.
                ErrorView(
                    Modifier.fillMaxSize(),
                    PaddingValues(top = pxToDp(uiStateHolder.toolbarHeight.intValue)),
                    state.error,
                    onRetry = { viewModel.refresh() }
                )
            }
            else -> {
                // Edit and answer clicks do the same thing: they select the question and open the
                // sheet, and the sheet's model comes from toBottomSheetUiModel with questionId.
                QuestionList(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(top = pxToDp(uiStateHolder.toolbarHeight.intValue)),
                    questions = result,
                    loadStates = result.loadState,
                    listState = uiStateHolder.listState,
                    onQuestionClick = { question ->
                        viewModel.onQuestionClick(question)
                    },
                    onEditClick = { question ->
                        uiStateHolder.selectedQuestion.value = question
                        uiStateHolder.showBottomSheet.value = true
                    },
                    onAnswerClick = { question ->
                        uiStateHolder.selectedQuestion.value = question
                        uiStateHolder.showBottomSheet.value = true
                    },
                    onDeleteClick = { question ->
                        if (questionId == null) {
                            // Player mode deletes the whole question, with a resource title.
                            val title = viewModel.getString(R.string.dialog_question_delete_title)
                            val message = viewModel.getString(R.string.dialog_delete_message)
                            val confirmText = viewModel.getString(R.string.button_delete)
                            val cancelText = viewModel.getString(R.string.button_cancel)
                            // Deletion runs only from the confirm callback, so cancelling the
                            // dialog leaves the question in place.
                            viewModel.showAlert(
                                title,
                                message,
                                confirmText,
                                { viewModel.deleteQuestion(question) },
                                AlertDialogModel.Type.Error,
                                cancelText
                            )
                        } else {
                            val message = viewModel.getString(R.string.dialog_delete_message)
                            val confirmText = viewModel.getString(R.string.button_delete)
                            val cancelText = viewModel.getString(R.string.button_cancel)
                            // Admin mode deletes the answer, and this title is an inline literal
                            // rather than a resource.
                            viewModel.showAlert(
                                "\ub2f5\ubcc0\uc744 \uc0ad\uc81c\ud558\uc2dc\uaca0\uc5b4\uc694?",
                                message,
                                confirmText,
                                { viewModel.deleteAnswer(question) },
                                AlertDialogModel.Type.Error,
                                cancelText
                            )
                        }
                    },
                    onKlassClick = { question ->
                        viewModel.navigate(
                            "galvaVik",
                            mapOf(
                                "klassId" to question.klassId.toString(),
                                "tab" to "qna",
                                "my-qna" to true
                            )
                        )
                    },
                    onRetry = { viewModel.refresh() },
                    role = if (questionId == null) UserRole.PLAYER else UserRole.ADMIN,
                    onTicketClick = {
                        if (questionId == null) {
                            // In admin mode a ticket click does nothing.
                            viewModel.navigate("tickets", emptyMap())
                        }
                    }
                )
            }
        }

        // The collapsible toolbar is only shown for the player's own questions
        if (questionId == null) {
            // Visibility follows the holder's isToolbarVisible flag and animates the height as
            // well as the fade.
            AnimatedVisibility(
                visible = uiStateHolder.isToolbarVisible.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                // onSizeChanged reports each new measured size, which keeps the content padding
                // equal to the toolbar's height.
                MyQuestionToolbar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(LocalColorScheme.current.background)
                        .onSizeChanged(QuestionSlotSelected(uiStateHolder)),
                    onBackClick = QuestionDismissAction(uiStateHolder)
                )
            }
        }

        if (uiStateHolder.showBottomSheet.value) {
            // Without a selected question the rest of the box is not composed
            val question = uiStateHolder.selectedQuestion.value ?: return@Box
            // onDismiss only closes the sheet and leaves selectedQuestion set until another
            // question is picked.
            QuestionSheetScreen(
                questionId = questionId,
                uiModel = question.toBottomSheetUiModel(questionId = questionId),
                onRegistered = { model ->
                    viewModel.refresh()
                    if (model is QuestionSheetUiModel) {
                        // After a register or edit, the list always refreshes; the toast depends
                        // on the model's type, and other model types get no toast.
                        viewModel.showToast("\uc9c8\ubb38\uc774 \ub4f1\ub85d\ub418\uc5c8\uc5b4\uc694.")
                    } else if (model is AnswerBottomSheetUiModel) {
                        viewModel.showToast("\ub2f5\ubcc0\uc744 \ub4f1\ub85d\ud588\uc5b4\uc694")
                    }
                },
                onEdited = { model ->
                    viewModel.refresh()
                    if (model is QuestionSheetUiModel) {
                        viewModel.showToast("\uc9c8\ubb38\uc774 \uc218\uc815\ub418\uc5c8\uc5b4\uc694.")
                    } else if (model is AnswerBottomSheetUiModel) {
                        viewModel.showToast("\ub2f5\ubcc0\uc744 \uc218\uc815\ud588\uc5b4\uc694.")
                    }
                },
                onDismiss = { uiStateHolder.showBottomSheet.value = false }
            )
        }

        // The indicator shows progress while the pull is in progress and while isRefreshing is
        // true.
        RefreshIndicator(
            modifier = Modifier.align(Alignment.TopCenter),
            state = pullToRefreshState, isRefreshing = isRefreshing
        )
    }
}
