package app.ui.state

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.board.editor.RichEditorView
import app.board.state.ScreenState

// The new-post screen names the kit's toolbar, title field and body editor in its own words.

internal fun FocusRequester.a() = requestFocus()

internal fun SoftwareKeyboardController.a() = hide()

/** The body editor reports the post's body: it goes to the view model's content. */
internal val ScreenState.SuccessState.onEditorClicked: (String) -> Unit get() = onContentChanged

@Composable
internal fun ToolbarWithButton(primaryButtonText: String, primaryButtonIcon: String, onButtonClick: () -> Unit) =
    app.toolbar3.ToolbarWithButton(title = primaryButtonIcon, buttonLabel = primaryButtonText, onClickButton = onButtonClick)

@Composable
internal fun QTextField(value: String, onValueChange: (String) -> Unit, isError: Boolean, errorMessage: String?, placeholderText: String) =
    qube.textfield.QTextField(value = value, onValueChange = onValueChange, placeholder = placeholderText, isError = isError, errorText = errorMessage)

@Composable
internal fun BoardItemContentEditorScreen(
    modifier: Modifier,
    richTextEditor: RichEditorView,
    onEditorClicked: (String) -> Unit,
    onFocusChanged: () -> Unit,
) = app.board.editor.BoardItemContentEditorScreen(modifier = modifier, editor = richTextEditor, onContentChange = onEditorClicked, onReady = onFocusChanged)

/** The screen's loading and error states, each shown by its own composable. */
object LoadingState {
    @Composable
    fun Content() = LoadingState()
}

object ErrorState {
    @Composable
    fun Content() = ErrorState()
}

@Composable
internal fun StyledText(text: String, modifier: Modifier, style: androidx.compose.ui.text.TextStyle, maxLines: Int) =
    app.richtext.StyledText(modifier = modifier, text = text, color = ui.theme.ThemeDefaults.current.hint, style = style, maxLines = maxLines)
