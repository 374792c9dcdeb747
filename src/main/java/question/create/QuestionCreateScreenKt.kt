/*
 * Renders the question list for the active room, reading shared room state from
 * LocalKlassRoomStateHolder and paged questions from a KlassRoomQuestionViewModel scoped to the
 * nearest ViewModelStoreOwner. The paging refresh state picks between a loading scaffold, an error
 * view with retry, and the list itself. Created or modified question events, the retry actions and
 * the empty-state checkbox all lead to loadQuestion to reload. Modify, create and the bottom-end
 * chip open pages through the holder's showPageModel with the payload under the "item" key, while
 * delete goes through a confirmation dialog whose positive action is DeleteQuestionAction.
 */
package question.create

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.melroren.qube.R
import dagger.hilt.android.EntryPointAccessors
import app.chip.ExpandableChip
import app.context.findActivity
import app.question.toggle.Checkbox
import app.ui.util.getString
import app.alertdialog.registerEvent
import app.dialog.showAlertDialog
import app.alert.AlertType
import app.bottomsheet.model.QuestionSheetUiModel
import app.util.convertToQuestionBottomUiModel
import app.galvavik.state.LocalKlassRoomStateHolder
import app.galvavik.state.QuestionEvent
import app.galvavik.state.onKlassRoomEvent
import lesson2.LessonType
import app.theme.backgroundColor
import app.ui.color.accentColor
import app.ui.typography.buttonTextStyle
import datacase.ui.DataCaseScaffold
import datacase.ui.ErrorView
import datacase.ui.QuestionList
import question.viewmodel.DeleteQuestionAction
import question.viewmodel.KlassRoomQuestionViewModel
import question.viewmodel.KlassRoomQuestionViewModelFactory
import question.viewmodel.KlassRoomQuestionViewModelProvider

@Composable
fun QuestionCreateScreen(
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // Shared holder that supplies the room, the sheet flag, the last selected question and the
    // selected lesson used throughout this screen.
    val stateHolder = LocalKlassRoomStateHolder.current
    // Without an active room nothing is composed and no view model is created.
    val room = stateHolder.activeRoom.value ?: return
    val sheetOpen = stateHolder.isBottomSheetOpen.value
    val context = LocalContext.current
    // A missing owner fails fast with an IllegalStateException from error().
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // The factory is rebuilt on every recomposition, but viewModel returns the stored instance for
    // this class and owner when one exists. So room and sheetOpen only take effect when the model
    // is first created, and a later room change does not reach an existing model.
    val viewModel: KlassRoomQuestionViewModel =
        viewModel(
            modelClass = KlassRoomQuestionViewModel::class.java,
            viewModelStoreOwner = viewModelStoreOwner,
            key = null,
            factory = KlassRoomQuestionViewModelFactory(
                assistedFactory = EntryPointAccessors.fromActivity(
                    context.findActivity(),
                    KlassRoomQuestionViewModelProvider::class.java
                ).viewModelCreator,
                room = room,
                isBottomSheetOpen = sheetOpen
            ),
            extras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        )
    viewModel.registerEvent()

    val questions = viewModel.uiState.collectAsLazyPagingItems()
    // uiState2 drives the checked value of the empty-state checkbox and is read again by
    // ToggleQuestionVisibility.
    val augmentedState = viewModel.uiState2.collectAsState()
    // Read once per composition and captured by the create actions below; null selects the plain
    // create label and a null item.
    val lastSelected = stateHolder.selectedQuestion.value
    // Both events trigger a fresh load so the list reflects questions added or edited elsewhere.
    onKlassRoomEvent(QuestionEvent.QUESTION_CREATED) { viewModel.loadQuestion() }
    onKlassRoomEvent(QuestionEvent.QUESTION_MODIFIED) { viewModel.loadQuestion() }
    // Adds 16dp to the sides, 12dp to the top and 112dp to the bottom of the caller's padding, so
    // a bottom inset of 24dp becomes 136dp. Only the list uses this; the loading scaffold adds no
    // extra bottom space. Start and end are always resolved as left-to-right.
    val padding = PaddingValues(
        start = contentPadding.calculateStartPadding(LayoutDirection.Ltr) + 16.dp,
        top = contentPadding.calculateTopPadding() + 12.dp,
        end = contentPadding.calculateEndPadding(LayoutDirection.Ltr) + 16.dp,
        bottom = contentPadding.calculateBottomPadding() + 56.dp + 56.dp,
    )
    Box(modifier = modifier.fillMaxSize().background(backgroundColor())) {
        // Only the refresh state chooses the branch; NotLoading falls into else, and append or
        // prepend states reach QuestionList through loadState.
        when (val state = questions.loadState.refresh) {
            is LoadState.Loading -> DataCaseScaffold(
                modifier = modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = contentPadding.calculateStartPadding(LayoutDirection.Ltr) + 16.dp,
                    top = contentPadding.calculateTopPadding() + 12.dp,
                    end = contentPadding.calculateEndPadding(LayoutDirection.Ltr) + 16.dp,
                    bottom = contentPadding.calculateBottomPadding() + 0.dp,
                )
            )
            is LoadState.Error -> ErrorView(
                modifier = modifier.fillMaxSize(),
                contentPadding = contentPadding,
                throwable = state.error,
                onRetry = {
                    viewModel.loadQuestion()
                }
            )

            else -> {
                // Tapping a question toggles its expansion in the view model. Modify converts the
                // question against the currently selected lesson before opening the modify page.
                // Delete shows an error-styled confirmation. onCreate here passes lastSelected
                // unchanged, unlike the chip, which converts it into a QuestionSheetUiModel.
                QuestionList(
                    modifier = modifier.fillMaxSize(),
                    contentPadding = padding,
                    questions = questions,
                    loadState = questions.loadState,
                    listState = rememberLazyListState(),
                    onQuestionClick = viewModel::toggleExpand,
                    onQuestionVisibility = {},
                    onModify = { question ->
                        stateHolder.showPageModel(
                            "galvaVikModifyQuestion",
                            mapOf(
                                "item" to question.convertToQuestionBottomUiModel(
                                    lesson = stateHolder.selectedKlassRoomItem.value,
                                )
                            )
                        )
                    },
                    onDelete = { question ->
                        viewModel.showAlertDialog(
                            title = viewModel.getString(R.string.dialog_question_delete_title),
                            message = viewModel.getString(R.string.dialog_delete_message),
                            positiveButtonText = viewModel.getString(R.string.button_delete),
                            onPositiveButtonClick = DeleteQuestionAction(viewModel, question),
                            alertType = AlertType.Error,
                            negativeButtonText = viewModel.getString(R.string.button_cancel)
                        )
                    },
                    onSheetDismiss = {},
                    onRetry = { viewModel.loadQuestion() },
                    emptyContent = {
                        Checkbox(
                            modifier = modifier.fillMaxWidth(),
                            checked = augmentedState.value,
                            onCheckedChange = ToggleQuestionVisibility(
                                viewModel,
                                augmentedState
                            )
                        )
                    },
                    onCreate = {
                        stateHolder.showPageModel(
                            "galvaVikCreateQuestion",
                            mapOf("item" to lastSelected)
                        )
                    },
                )
                // The chip appears only when at least one item is loaded; its label switches to
                // the continue text when a prior selection exists.
                if (questions.itemCount != 0) {
                    // With a prior selection the draft is rebuilt. If its lesson key differs from
                    // the selected lesson's key, lessonId, lessonTitle and lessonType come from
                    // the current lesson: a saved key "a" and a current key "b" give lessonId "b",
                    // and a null current lesson gives nulls. Otherwise the saved values are kept.
                    // lessonPosition and content always come from the draft. showTimeLine is true
                    // when a position exists or the chosen lesson type is VIDEO. Without a
                    // selection the page opens with a null item.
                    ExpandableChip(
                        modifier = Modifier.align(Alignment.BottomEnd).padding(end = 16.dp, bottom = 16.dp),
                        label = if (lastSelected == null)
                            getString(R.string.floatingbutton_question_create)
                        else
                            getString(R.string.floatingbutton_question_create_continue),
                        icon = painterResource(R.drawable.edit_20),
                        expanded = true,
                        containerColor = accentColor(),
                        textStyle = buttonTextStyle(),
                        onClick = {
                            val lesson = stateHolder.selectedKlassRoomItem.value
                            val question =
                                if (lastSelected != null)
                                    QuestionSheetUiModel(
                                        id = lastSelected.getKey(),
                                        title = "질문 하기 ",
                                        message = "질문을 작성해 주세요.",
                                        placeHolder = lastSelected.getPlaceHolder(),
                                        images = lastSelected.getImage(),
                                        lessonId = if (lastSelected.getLessonKey() != lesson?.key) lesson?.key else lastSelected.getLessonKey(),
                                        lessonTitle = if (lastSelected.getLessonKey() != lesson?.key) lesson?.title else lastSelected.getLessonTitle(),
                                        lessonType = if (lastSelected.getLessonKey() != lesson?.key) lesson?.type else lastSelected.getLessonType(),
                                        lessonPosition = lastSelected.getLessonPosition(),
                                        content = lastSelected.getContent(),
                                        // A time line is shown for a given position or for a video lesson
                                        showTimeLine = lastSelected.getLessonPosition() != null ||
                                            if (lastSelected.getLessonKey() != lesson?.key) lesson?.type == LessonType.VIDEO
                                            else lastSelected.getLessonType() == LessonType.VIDEO,
                                        enableButton = lastSelected.isEnableButton(),
                                        enableTimeLine = lastSelected.isClickableTimeLine(),
                                        enableLinkWeb = lastSelected.isLinkWeb(),
                                        buttonType = lastSelected.getButtonType(),
                                        error = lastSelected.isError(),
                                        errorMessage = lastSelected.getErrorText(),
                                    )
                                else
                                    null
                            stateHolder.showPageModel(
                                "galvaVikCreateQuestion",
                                mapOf("item" to question)
                            )
                        },
                        tag = "button_question_create"
                    )

                }
            }
        }
    }
}
