package question.create

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.CombinedLoadStates
import androidx.paging.compose.LazyPagingItems
import app.bottomsheet.button.ButtonType
import app.bottomsheet.model.QuestionSheetUiModel
import app.klass.model.OnlineKlassRoom
import app.media.MediaSource
import app.galvavik.state.KlassRoomStateHolder
import app.question3.QuestionUiModel
import lesson2.LessonType
import question.viewmodel.KlassRoomQuestionViewModel
import question.viewmodel.KlassRoomQuestionViewModelCreator
import question.viewmodel.KlassRoomQuestionViewModelFactory

/** Whether the klass's list shows only one's own questions. */
internal val KlassRoomQuestionViewModel.offlineSupported get() = mUiState2

internal fun KlassRoomQuestionViewModel.loadQuestion() = getQuestion()

internal fun KlassRoomQuestionViewModel.toggleExpand(model: QuestionUiModel) = onExpand(model)

/** The klass room under the screen's names: the room, and the "my questions only" flag the route opens it with. */
internal val KlassRoomStateHolder.activeRoom get() = klassRoomInfo
internal val KlassRoomStateHolder.isBottomSheetOpen get() = isSheetOpen
/** The question draft kept when the create sheet was closed, which the button continues. */
internal val KlassRoomStateHolder.selectedQuestion get() = lastSelection

// The draft's fields under the names the screen reads them by (the order of QuestionSheetUiModel(id, ...)).
internal fun QuestionSheetUiModel.getKey() = key
internal fun QuestionSheetUiModel.getPlaceHolder() = content
internal fun QuestionSheetUiModel.getImage() = image
internal fun QuestionSheetUiModel.getLessonKey() = lessonKey
internal fun QuestionSheetUiModel.getLessonTitle() = lessonTitle
internal fun QuestionSheetUiModel.getLessonType() = lessonType
internal fun QuestionSheetUiModel.getLessonPosition() = lessonPosition
internal fun QuestionSheetUiModel.getContent() = timeLine
internal fun QuestionSheetUiModel.isEnableButton() = isClickableTimeLine
internal fun QuestionSheetUiModel.isClickableTimeLine() = isImageUpLoading
internal fun QuestionSheetUiModel.isLinkWeb() = isEnableButton
internal fun QuestionSheetUiModel.getButtonType() = buttonType
internal fun QuestionSheetUiModel.isError() = isError
internal fun QuestionSheetUiModel.getErrorText() = errorText

@Composable
internal fun ErrorView(modifier: Modifier = Modifier, contentPadding: PaddingValues, throwable: Throwable, onRetry: () -> Unit) =
    datacase.ui.ErrorView(modifier = modifier, contentPadding = contentPadding, error = throwable, onRetry = onRetry)

/** The question list under the names the klass room passes: the list header holds the checkbox, the empty state's action creates. */
@Composable
internal fun QuestionList(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    questions: LazyPagingItems<QuestionUiModel>,
    loadState: CombinedLoadStates,
    listState: LazyListState,
    onQuestionClick: (QuestionUiModel) -> Unit,
    onQuestionVisibility: (QuestionUiModel) -> Unit,
    onModify: (QuestionUiModel) -> Unit,
    onDelete: (QuestionUiModel) -> Unit,
    onSheetDismiss: (QuestionUiModel) -> Unit,
    onRetry: () -> Unit,
    emptyContent: @Composable (() -> Unit)?,
    onCreate: () -> Unit,
) = datacase.ui.QuestionList(
    modifier = modifier,
    contentPadding = contentPadding,
    model = questions,
    loadState = loadState,
    scrollState = listState,
    onExpand = onQuestionClick,
    onCreate = onQuestionVisibility,
    onModify = onModify,
    onDelete = onDelete,
    onClickKlassRoomLink = onSheetDismiss,
    onRetry = onRetry,
    contextModifiable = emptyContent,
    onClickAction = onCreate,
)

/** The question sheet's model under the klass room's argument names, in the model's own order. */
internal fun QuestionSheetUiModel(
    id: String,
    title: String,
    message: String,
    placeHolder: String,
    images: List<MediaSource>,
    lessonId: String?,
    lessonTitle: String?,
    lessonType: LessonType?,
    lessonPosition: Long?,
    content: String,
    showTimeLine: Boolean,
    enableButton: Boolean,
    enableTimeLine: Boolean,
    enableLinkWeb: Boolean,
    buttonType: ButtonType,
    error: Boolean,
    errorMessage: String,
) = QuestionSheetUiModel(
    key = id, title = title, placeHolder = message, content = placeHolder, image = images, lessonKey = lessonId,
    lessonTitle = lessonTitle, lessonType = lessonType, lessonPosition = lessonPosition, timeLine = content,
    isVisibleTimeLine = showTimeLine, isClickableTimeLine = enableButton, isImageUpLoading = enableTimeLine,
    isEnableButton = enableLinkWeb, buttonType = buttonType, isError = error, errorText = errorMessage,
)

/** The factory under the klass room screen's names: the room, and its "my questions only" flag. */
internal fun KlassRoomQuestionViewModelFactory(
    assistedFactory: KlassRoomQuestionViewModelCreator,
    room: OnlineKlassRoom,
    isBottomSheetOpen: Boolean
) = KlassRoomQuestionViewModelFactory(viewModelCreator = assistedFactory, klassRoom = room, offlineSupported = isBottomSheetOpen)
