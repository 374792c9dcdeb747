package question.bottomsheet

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import app.bottomsheet.model.BottomSheetUiModel
import app.camerapicker.ShowCameraPicker
import app.media.MediaSource
import app.prilerio.ModifyQuestionJob
import feature.question.bottomsheet.QuestionSheetViewModel

// The question/answer sheet's screens name the sheet's state, view model and UI kit in their own words.

internal val BottomSheetUiModel.errorMessage: String get() = errorText

internal val BottomSheetUiModel.isButtonEnabled: Boolean get() = isEnableButton

internal val QuestionSheetViewModel.events2 get() = events

internal fun QuestionSheetViewModel.setErrorMessage(message: String, isError: Boolean) = setErrorMessage(message, fillFields = isError)

internal fun QuestionSheetViewModel.showCloseConfirmDialog() = showCloseBottomSheetDialog()

internal suspend fun QuestionSheetViewModel.modifyQuestion() = ModifyQuestionJob(this).run()

/** A picked picture: a local file to upload (its path is both key and url until the upload gives it a server url). */
internal val MediaSource.uri: String get() = url
internal val MediaSource.fileName: String get() = name
internal val MediaSource.mimeType: String get() = contentType

internal fun MediaSource(id: Long, uri: String, fileName: String, mimeType: String, size: Long) =
    MediaSource(size = size, key = uri, name = fileName, url = uri, contentType = mimeType)

@Composable
internal fun StyledText(modifier: Modifier = Modifier, text: String?, color: Color, style: TextStyle) =
    app.richtext.StyledText(modifier = modifier, text = text.orEmpty(), color = color, style = style)

/** The timeline button: the add icon before an empty timeline, the delete icon beside a set one. */
@Composable
internal fun ActionButton(modifier: Modifier = Modifier, text: String, icon: Painter?, onClick: () -> Unit, secondaryIcon: Painter?) =
    app.ui.buttons.ActionButton(
        modifier = modifier,
        text = text,
        icon = (icon ?: secondaryIcon)?.let { painter -> { tint: Color -> Icon(painter, contentDescription = null, tint = tint) } },
        onClick = onClick,
    )

@Composable
internal fun QMultiLineTextField(
    modifier: Modifier = Modifier,
    textValue: String,
    onValueChange: (String) -> Unit,
    hasError: Boolean,
    messageHint: String?,
    lineCount: Int,
    keyboardActions: () -> Unit,
) = qube.textfield.QMultiLineTextField(
    modifier = modifier,
    value = textValue,
    onValueChange = onValueChange,
    isError = hasError,
    placeHolder = messageHint.orEmpty(),
    maxLines = lineCount,
    onDone = keyboardActions,
)

/** The picture row: a spinner tile while uploading, else the camera tile with the count, then the pictures. */
@Composable
internal fun ImageRow(
    modifier: Modifier = Modifier,
    isImageUploading: Boolean,
    progressLabel: String,
    canAddMoreImage: Boolean,
    onAddClick: () -> Unit,
    onDeleteClick: (MediaSource) -> Unit,
    images: List<MediaSource>,
) = unnamed.ImageRow(
    modifier = modifier,
    isAddButton = isImageUploading,
    addButtonLabel = progressLabel,
    cameraEnabled = canAddMoreImage,
    onClickAddButton = onAddClick,
    onClickDelete = onDeleteClick,
    images = images,
)

@Composable
internal fun ShowCameraPicker(onClose: () -> Unit, onConfirm: (List<MediaSource>) -> Unit, selectionLimit: Int) =
    ShowCameraPicker(onDismissRequest = onClose, onImageSelected = onConfirm, maxImages = selectionLimit)

/** The sheet's content under the names the sheet passes (the parameter order differs so both forms stand). */
@Composable
internal fun QuestionSheetContentScreen(
    viewModel: QuestionSheetViewModel,
    modifier: Modifier = Modifier,
    position: Int?,
    screenState: ScreenState,
    uiModel: BottomSheetUiModel,
    resetAction: () -> Unit,
    imageSelectedAction: (MediaSource) -> Unit,
    imagesSelectedAction: (List<MediaSource>) -> Unit,
    updateAction: () -> Unit,
    callback: () -> Unit,
) = QuestionSheetContentScreen(
    modifier = modifier,
    integer = position,
    viewModel = viewModel,
    uiStateHolder = screenState,
    uiModel = uiModel,
    onClearTimeLine = resetAction,
    onDeleteImage = imageSelectedAction,
    selectedImage = imagesSelectedAction,
    showCloseBottomSheetDialog = updateAction,
    onDismissRequest = callback,
)
