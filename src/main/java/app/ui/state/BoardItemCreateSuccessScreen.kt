/*
 * Renders the success state of board item creation: a toolbar, a header with the board description
 * and a title field, and a rich-text editor, with a loading spinner drawn over everything while
 * uiState.isLoading is true. A local isEditing flag drives the mode. Tapping the box over the
 * editor sets it. The back press or the editing toolbar button clears it. A LaunchedEffect keyed
 * on isEditing focuses the editor and requests the soft keyboard when editing starts, and clears
 * focus when it ends. One remembered RichEditorView is shared between that effect and
 * BoardItemContentEditorScreen.
 */
package app.ui.state

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import app.board.state.ScreenState
import app.richtext.StyledText
import qube.textfield.QTextField
import app.toolbar3.ToolbarWithButton
import app.ui.padding.NavigationBarPadding
import app.ui.text.TextStyleDefaults
import app.ui.util.debounceClickable
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import kotlinx.coroutines.delay

@Composable
fun BoardItemCreateSuccessScreen(uiState: ScreenState.SuccessState) {
    // Kept only in this composition, so it starts as false each time the screen enters
    // composition; it picks the toolbar action, the header visibility and whether the tap box is
    // shown.
    var isEditing by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val localFocusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }

    // Create RichEditor instance
    val richTextEditor = remember { RichEditorView(context) }

    // Keyed on uiState so a new state object rebuilds the lambda around its onClickBack; isEditing
    // is read through the delegated state at call time. Example: while editing, one back press
    // only leaves editing, and a second one calls onClickBack.
    val onBackClick = remember(uiState) {
        {
            if (isEditing) {
                isEditing = false
            } else {
                uiState.onClickBack.invoke()
            }
        }
    }

    // Routes the system back press through the same logic, so back exits editing before it leaves
    // the screen.
    BackHandler {
        onBackClick.invoke()
    }

    // Restarts, cancelling any earlier run, each time isEditing changes; the first run with false
    // also clears focus.
    LaunchedEffect(isEditing) {
        if (isEditing) {
            focusRequester.a()

            // Focuses the native view, then asks the editor's script to focus its content area.
            richTextEditor.requestFocus()
            richTextEditor.exec("javascript:RE.focusEditor();")

            // Waits 100 ms after the focus calls before the keyboard is requested.
            delay(100)

            try {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The suppression covers the deprecated toggleSoftInput call; any exception is
                // recorded as an error-level Sentry breadcrumb and the effect goes on.
                @Suppress("DEPRECATION")
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            } catch (e: Exception) {
                Breadcrumb().apply {
                    message = "[sample-player] Failed to show soft keyboard"
                    level = SentryLevel.ERROR
                }.also { Sentry.addBreadcrumb(it) }
            }
        } else {
            // Clears focus with force set to false, drops focus from the native editor view, waits
            // 100 ms, then calls the keyboard controller if one is present.
            localFocusManager.clearFocus(false)
            richTextEditor.clearFocus()
            delay(100)
            keyboardController?.a()
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Both branches build the same toolbar, and only the click action differs: while editing
        // it leaves editing, otherwise it calls uiState.onClickCreate.
        when {
            isEditing -> ToolbarWithButton(
                primaryButtonText = "",
                primaryButtonIcon = "",
                onButtonClick = { isEditing = false }
            )
            else -> ToolbarWithButton(
                primaryButtonText = "",
                primaryButtonIcon = "",
                onButtonClick = uiState.onClickCreate
            )
        }

        Column(
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Description and title section
            AnimatedVisibility(
                visible = !isEditing,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Shows the board description limited to one line.
                    StyledText(
                        text = uiState.boardDescription,
                        modifier = NavigationBarPadding.modifier(),
                        style = TextStyleDefaults.toTextStyle(TextStyleDefaults.bodyMedium()),
                        maxLines = 1
                    )

                    // Controlled field: it shows uiState.title, reports edits to onTitleChanged,
                    // and is in the error state only while titleError is non-null.
                    QTextField(
                        value = uiState.title,
                        onValueChange = uiState.onTitleChanged,
                        isError = uiState.titleError != null,
                        errorMessage = uiState.titleError,
                        placeholderText = ""
                    )
                }
            }

            // weight(1f) gives this box all the height the column has left after the header, which
            // grows when the header collapses during editing.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // The focusRequester attached here is the one the editing effect calls.
                BoardItemContentEditorScreen(
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .fillMaxSize(),
                    richTextEditor = richTextEditor,
                    onEditorClicked = uiState.onEditorClicked,
                    onFocusChanged = {  }
                )

                // Outside editing, a full-size box is placed above the editor within this Box, and
                // its debounced click switches to editing mode.
                if (!isEditing) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .pointerInput(Unit) {}
                            .debounceClickable(
                                onClick = { isEditing = true }
                            )
                    )
                }
            }
        }
    }

    // Placed after the Column, so the spinner is drawn centered over the whole screen while
    // uiState.isLoading is true.
    if (uiState.isLoading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {},
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}
