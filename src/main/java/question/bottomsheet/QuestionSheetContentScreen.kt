/*
 * Renders the body of a bottom sheet for writing or editing a question or an answer, with a camera
 * picker laid over it while picking images. Typed text lives in local state seeded from
 * uiModel.content, and each edit is copied into viewModel.draftContent so the view model sees the
 * current draft. Display flags such as error, loading label, images and button enablement come
 * from uiModel. Focus handling and picker visibility live in the ScreenState passed in by the
 * caller. Clearing the timeline, adding or deleting images and dismissing the sheet go back to
 * caller callbacks, while saving goes to coroutines launched on the view model.
 */
package question.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bottomsheet.model.AnswerBottomSheetUiModel
import app.bottomsheet.model.BottomSheetUiModel
import app.bottomsheet.model.QuestionSheetUiModel
import app.camerapicker.ShowCameraPicker
import app.media.MediaSource
import app.alertdialog.ResourceProvider as LocalResourceProvider
import app.richtext.StyledText
import qube.textfield.QMultiLineTextField
import app.typography.LocalAppTypography
import app.typography.style.toCaptionStyle
import app.typography.style.toTitleStyle
import app.ui.buttons.ActionButton
import app.ui.buttons.ButtonType
import app.ui.buttons.PrimaryButton
import app.ui.buttons.SecondaryButton
import unnamed.ImageRow
import app.ui.util.localizedString
import app.ui.util.testTag
import com.melroren.qube.R
import feature.question.bottomsheet.QuestionSheetViewModel
import kotlinx.coroutines.launch
import ui.theme.LocalAppColors

@Composable
fun QuestionSheetContentScreen(
    modifier: Modifier = Modifier,
    integer: Int?,
    viewModel: QuestionSheetViewModel,
    uiStateHolder: ScreenState,
    uiModel: BottomSheetUiModel,
    onClearTimeLine: () -> Unit,
    onDeleteImage: (MediaSource) -> Unit,
    selectedImage: (List<MediaSource>) -> Unit,
    showCloseBottomSheetDialog: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Seeded only once, because remember has no key: a later change to uiModel.content does not
    // reset the text while this composable stays in composition.
    var createAnswer by remember { mutableStateOf(uiModel.content) }

    // Re-runs on every text change and clears the view model's error once the length is between 5
    // and 10000 inclusive. For example, 4 characters leave any error shown, and 5 characters clear
    // it; this effect never sets an error itself.
    LaunchedEffect(createAnswer) {
        if (createAnswer.length in 5..10000) {
            if (createAnswer.isNotEmpty()) {
                viewModel.setErrorMessage("", isError = false)
            }
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // A tap anywhere in the sheet that is not consumed by a child clears focus, which
                // hides the keyboard; passing false means the clear is not forced.
                detectTapGestures {
                    uiStateHolder.focusManager.clearFocus(false)
                }
            }
    ) {
        // Scrolls vertically so that the fixed 192dp field, the error caption and the image row
        // stay reachable when the sheet is short.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopCenter)
                .verticalScroll(rememberScrollState())
        ) {
            StyledText(
                modifier = Modifier.fillMaxWidth().padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
                text = uiModel.title,
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.heading5.toTitleStyle(),
            )
            Column(
                Modifier.fillMaxWidth().padding(
                    start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp
                )
            ) {
                if (uiModel.isVisibleTimeLine) {
                    // With no timeline set, the button shows the localized add label and an add
                    // icon; otherwise it shows the timeline text itself with a delete icon.
                    val buttonText =
                        if (uiModel.timeLine.isEmpty())
                            localizedString(R.string.button_klass_room_question_add_timeline)
                        else uiModel.timeLine
                    // Clicking only clears an existing timeline, and only when isClickableTimeLine
                    // is true; clicking while the timeline is empty does nothing.
                    ActionButton(
                        modifier = Modifier.align(Alignment.Start),
                        text = buttonText,
                        icon = if (uiModel.timeLine.isEmpty()) painterResource(R.drawable.addtime_20) else null,
                        onClick = {
                            if (uiModel.isClickableTimeLine && uiModel.timeLine.isNotEmpty()) {
                                onClearTimeLine()
                            }
                        },
                        secondaryIcon = if (uiModel.timeLine.isEmpty()) null else painterResource(R.drawable.delete_20)
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                // Each edit updates both the local text and the view model draft, so the close
                // button's unsaved-changes check sees the latest input. The keyboard action clears
                // focus rather than moving to another field.
                QMultiLineTextField(
                    modifier = Modifier
                        .height(192.dp)
                        .testTag("text_field_create_answer")
                        .focusRequester(uiStateHolder.focusRequester),
                    textValue = createAnswer,
                    onValueChange = { newText ->
                        createAnswer = newText
                        viewModel.draftContent = newText
                    },
                    hasError = uiModel.isError,
                    messageHint = uiModel.placeHolder,
                    lineCount = 7,
                    keyboardActions = {
                        uiStateHolder.focusManager.clearFocus(
                            false
                        )
                    }
                )
                // The caption's text comes from uiModel.errorMessage and is shown or hidden as
                // uiModel.isError changes.
                AnimatedVisibility(visible = uiModel.isError) {
                    Spacer(modifier = Modifier.height(4.dp))
                    StyledText(
                        modifier = Modifier.fillMaxSize(),
                        text = uiModel.errorMessage,
                        color = LocalAppColors.current.textError,
                        style = LocalAppTypography.current.caption.toCaptionStyle(),
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                // Adding is offered only while fewer than 5 images are attached. The add action
                // toggles expanded, which shows or hides the picker overlay at the bottom of this
                // screen.
                ImageRow(
                    modifier = Modifier,
                    isImageUploading = uiModel.isImageUpLoading,
                    progressLabel = uiModel.progressLabel,
                    canAddMoreImage = uiModel.image.size < 5,
                    onAddClick = { uiStateHolder.expanded.value = !uiStateHolder.expanded.value },
                    onDeleteClick = { image ->
                        onDeleteImage(image)
                    },
                    images = uiModel.image
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // If the view model reports unsaved changes, the caller is asked to show a
                // confirmation dialog; otherwise the sheet is dismissed directly. The button is
                // disabled whenever isButtonEnabled is false.
                SecondaryButton(
                    modifier = Modifier.weight(1f),
                    text = LocalResourceProvider.current.getString(R.string.button_close),
                    testTag = "button_question_close",
                    onClick = {
                        if (viewModel.hasUnsavedChanges()) {
                            showCloseBottomSheetDialog.invoke()
                        } else {
                            onDismissRequest()
                        }
                    },
                    enabled = uiModel.isButtonEnabled
                )
                // The label is the register string for ButtonType.CREATE and the save string for
                // any other type.
                PrimaryButton(
                    modifier = Modifier.weight(1f),
                    text = if (uiModel.buttonType == ButtonType.CREATE) {
                        LocalResourceProvider.current.getString(R.string.button_register)
                    } else {
                        LocalResourceProvider.current.getString(R.string.button_save)
                    },
                    testTag = "button_question_create",
                    onClick = {
                        if (uiModel.buttonType == ButtonType.CREATE) {
                            // On the create path, only answers do anything, and only when integer
                            // is non-null, since createAnswer takes it as its argument; a
                            // QuestionSheetUiModel or any other model leaves this click without
                            // effect.
                            when (uiModel) {
                                is QuestionSheetUiModel -> {}

                                is AnswerBottomSheetUiModel -> {
                                    if (integer != null) {
                                        viewModel.setLoading(isLoading = false)
                                        // The call is launched in viewModel.scope rather than in a
                                        // scope owned by this composable.
                                        viewModel.scope.launch {
                                            viewModel.createAnswer(integer)
                                        }
                                    }
                                }

                                else -> {}
                            }
                        } else {
                            // On the edit path, questions go to modifyQuestion and answers go to
                            // modifyAnswer; neither uses integer.
                            when (uiModel) {
                                is QuestionSheetUiModel -> {
                                    viewModel.setLoading(isLoading = false)
                                    viewModel.scope.launch {
                                        viewModel.modifyQuestion()
                                    }
                                }

                                is AnswerBottomSheetUiModel -> {
                                    viewModel.setLoading(isLoading = false)
                                    viewModel.scope.launch {
                                        viewModel.modifyAnswer()
                                    }
                                }

                                else -> {}
                            }
                        }
                    },
                    enabled = uiModel.isButtonEnabled
                )
            }
        }

        // The picker stays composed while expanded is true. Closing it flips the flag back, but
        // onConfirm does not reset expanded itself.
        if (uiStateHolder.expanded.value) {
            // selectionLimit keeps the total at 5 images. For example, with 3 images attached the
            // picker allows at most 2 more, matching the canAddMoreImage cap above.
            ShowCameraPicker(
                onClose = {
                    uiStateHolder.expanded.value = !uiStateHolder.expanded.value
                },
                onConfirm = { galleryImages: List<MediaSource> ->
                    // Picked gallery images are handed on as new, unsaved media (id 0)
                    val images = galleryImages.map { image ->
                        MediaSource(0L, image.uri, image.fileName, image.mimeType, image.size)
                    }
                    selectedImage(images)
                },
                selectionLimit = 5 - uiModel.image.size
            )
        }
    }
}
