package app.question

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alertdialog.AlertDialogModel
import app.bottomsheet.model.BottomSheetUiModel
import app.question.viewmodel.DeleteQuestionClick
import app.question.viewmodel.DeleteQuestionLauncher
import app.question.viewmodel.QuestionViewModel
import app.question.viewmodel.QuestionViewModelFactory
import app.question3.QuestionUiModel
import app.toolbar.MyQuestionToolbar
import app.ui.event.ShowAlertEvent
import question.bottomsheet.QuestionSheetScreen

// The my-questions screen names its view model, sheet and toolbar in its own words.

internal val QuestionViewModel.questionData get() = uiState

internal fun QuestionViewModel.refresh() = loadQuestion()

internal fun QuestionViewModel.onQuestionClick(question: QuestionUiModel) = onExpand(question)

internal fun QuestionViewModel.deleteQuestion(question: QuestionUiModel) = DeleteQuestionLauncher(this, question).deleteQuestion()

internal fun QuestionViewModel.deleteAnswer(question: QuestionUiModel) = DeleteQuestionClick(this, question)()

internal fun QuestionViewModel.showToast(message: String) = showMessage(message)

internal fun QuestionViewModel.showAlert(
    title: String,
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
    type: AlertDialogModel.Type,
    cancelText: String,
) = showAlertDialog(
    title = title,
    message = message,
    positiveButtonText = confirmText,
    positiveAction = onConfirm,
    positiveButtonTheme = if (type == AlertDialogModel.Type.Error) ShowAlertEvent.ButtonTheme.Error else ShowAlertEvent.ButtonTheme.Primary,
    negativeButtonText = cancelText,
)

/** The view model made by the graph's assisted factory for this screen's arguments. */
internal fun QuestionViewModel.Companion.provideFactory(factory: QuestionViewModelFactory, questionId: Int?, isEditable: Boolean) =
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(questionId, isEditable) as T
    }

@Composable
internal fun MyQuestionToolbar(modifier: Modifier = Modifier, onBackClick: () -> Unit) = MyQuestionToolbar(modifier = modifier, onBack = onBackClick)

/** The question/answer sheet for the selected card. */
@Composable
internal fun QuestionSheetScreen(
    questionId: Int?,
    uiModel: BottomSheetUiModel,
    onRegistered: (BottomSheetUiModel) -> Unit,
    onEdited: (BottomSheetUiModel) -> Unit,
    onDismiss: () -> Unit,
) = QuestionSheetScreen(position = questionId, item = uiModel, onCreate = onRegistered, onModify = onEdited, onDismissRequest = onDismiss)
