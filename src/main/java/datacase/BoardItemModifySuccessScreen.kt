/*
 * Renders the edit form for a loaded board item: a toolbar, a title area that can collapse, and a
 * rich-text body. One remembered boolean switches between a preview mode and an editing mode. In
 * preview, a clickable overlay covers the body, and tapping it enters editing. In editing, the
 * title collapses and a keyed effect moves focus and the soft keyboard into the editor. The back
 * key and the toolbar back button leave editing first, then hand off to uiState callbacks, and a
 * spinner is drawn over the form while uiState.isLoading is true.
 */
package datacase

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.board.editor.BoardItemContentEditorScreen
import app.board.editor.RichEditorView
import app.richtext.StyledText
import app.toolbar4.renderToolbar
import app.ui.util.debounceClickable
import app.ui.text.TextStyleDefaults
import app.ui.theme.themeColors
import qube.textfield.QTextField
import app.uistate.UiState
import kotlinx.coroutines.delay
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel

@Composable
fun BoardItemModifySuccessScreen(uiState: UiState.Success) {

    // Editing flag read by the back handler, the focus effect, the toolbar choice, the title
    // visibility and the overlay.
    val isSuccessShown = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so one editor instance lives across recompositions; it is shared with
    // BoardItemContentEditorScreen and the focus effect.
    val richEditor = remember { RichEditorView(context) }

    // 编辑正文时, 返回键先退出编辑状态
    BackHandler {
        // The handler is always enabled, so in preview mode back falls through to
        // uiState.onBackPressed.
        if (isSuccessShown.value) {
            isSuccessShown.value = false
        } else {
            uiState.onBackPressed()
        }
    }

    // Keyed on the flag, so the effect restarts on every flip and cancels a still-pending delay;
    // it also runs once at first composition with false, clearing focus.
    LaunchedEffect(isSuccessShown.value) {
        if (isSuccessShown.value) {
            focusRequester.requestFocus()
            richEditor.requestFocus()
            richEditor.evaluateJavascript("javascript:RE.focusEditor();");
            // Gives focus time to settle on the editor before the keyboard is forced open.
            delay(100)
            try {
                // 主动请求弹出键盘
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            } catch (e: Exception) {
                // Failure is only logged as an ERROR breadcrumb, and editing continues without the
                // keyboard.
                val breadcrumb = Breadcrumb()
                breadcrumb.message = "[qube-player] Failed to show soft keyboard"
                breadcrumb.level = SentryLevel.ERROR
                Sentry.addBreadcrumb(breadcrumb)
            }
        } else {
            focusManager.clearFocus()
            richEditor.clearFocus()
            delay(100)
            // Runs after focus is cleared; if the controller is null, nothing is hidden.
            keyboardController?.hide()
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().imePadding(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // While editing, toolbar back only leaves editing; in preview it calls uiState.onClickSave
        // instead.
        if (isSuccessShown.value) {
            renderToolbar(title = "", subtitle = "", onBackClick = { isSuccessShown.value = false })
        } else {
            renderToolbar(title = "", subtitle = "", onBackClick = uiState.onClickSave)
        }

        Column(
            modifier = Modifier.padding(16.dp, 8.dp, 16.dp, 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // 标题 BEGIN
            AnimatedVisibility(
                visible = !isSuccessShown.value,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                // Shown only outside editing, so the body gets the title's space while typing.
                Column {
                    StyledText(
                        text = uiState.boardDescription,
                        style = TextStyleDefaults.bodyLarge,
                        color = themeColors().textSecondary,
                        maxLines = 1
                    )
                    // The error state comes from titleError being non-null, and the same string is
                    // shown as the message.
                    QTextField(
                        value = uiState.titleInput,
                        placeholder = "",
                        onValueChange = uiState.onTitleChanged,
                        isError = uiState.titleError != null,
                        errorMessage = uiState.titleError,
                    )
                }
            }
            // 标题 END

            // 正文 BEGIN
            Box(
                modifier = Modifier.weight(1f)
            ) {
                // The editor is filled from uiState.initialContent through onLoadHtml, and edits
                // flow out through onContentChanged.
                BoardItemContentEditorScreen(
                    modifier = Modifier.focusRequester(focusRequester).fillMaxSize(),
                    richTextEditor = richEditor,
                    onTextChange = uiState.onContentChanged,
                    onLoadHtml = {richEditor.setHtml(uiState.initialContent) }
                )

                // 未编辑时覆盖正文, 点击后进入编辑状态
                if (!isSuccessShown.value) {
                    // Declared after the editor in the Box, so it lies on top and catches taps on
                    // the body; a tap sets the flag, and the effect above then focuses the editor.
                    Box(
                        modifier = Modifier
                            .pointerInput(Unit) {}
                            .debounceClickable {
                                isSuccessShown.value = true
                            }
                            .fillMaxSize(),
                    )
                }
            }
            // 正文 END
        }
    }

    // Emitted after the Column, so the spinner is drawn over the form while loading.
    if (uiState.isLoading) {
        Box(
            modifier = Modifier.pointerInput(Unit) {}.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}
