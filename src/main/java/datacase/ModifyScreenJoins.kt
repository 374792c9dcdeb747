package datacase

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.board.editor.RichEditorView
import app.uistate.UiState
import app.ui.util.debounceClickable as debouncedClick

// The edit-post screen names the form, the kit's toolbar, title field and body editor in its own words.

/** The post's title as it is being edited. */
internal val UiState.Success.titleInput: String get() = title

internal fun UiState.Success.onBackPressed() = onClickBack()

internal fun Modifier.debounceClickable(onClick: () -> Unit): Modifier = debouncedClick(onClick = onClick)

@Composable
internal fun renderToolbar(title: String, subtitle: String, onBackClick: () -> Unit) =
    app.toolbar4.renderToolbar(title = title, buttonLabel = subtitle, onClickButton = onBackClick)

@Composable
internal fun QTextField(value: String, placeholder: String, onValueChange: (String) -> Unit, isError: Boolean, errorMessage: String?) =
    qube.textfield.QTextField(value = value, onValueChange = onValueChange, placeholder = placeholder, isError = isError, errorText = errorMessage)

@Composable
internal fun BoardItemContentEditorScreen(modifier: Modifier, richTextEditor: RichEditorView, onTextChange: (String) -> Unit, onLoadHtml: () -> Unit) =
    app.board.editor.BoardItemContentEditorScreen(modifier = modifier, editor = richTextEditor, onContentChange = onTextChange, onReady = onLoadHtml)

/** Runs [script] on the page, ignoring its result. */
internal fun android.webkit.WebView.evaluateJavascript(script: String) = evaluateJavascript(script, null)
