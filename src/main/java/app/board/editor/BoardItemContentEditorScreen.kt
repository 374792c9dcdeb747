/*
 * Hosts a rich text editor view inside Compose and connects it to the view model. The editor's
 * bridge event opens a camera picker, and the first picked image is uploaded through
 * BoardItemImageUploadCoroutine. Each URL collected from viewModel.events3 is inserted into the
 * editor by EditorImageInserter. Text changes and load readiness go back to the caller through
 * onContentChange and onReady.
 */
package app.board.editor

import android.view.ViewGroup
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import app.alertdialog.registerEvent
import app.camerapicker.ShowCameraPicker
import app.theme.borderColor
import com.melroren.qube.feature.board.editor.BoardItemContentEditorViewModel
import kotlinx.coroutines.launch

@Composable
fun BoardItemContentEditorScreen(
    modifier: Modifier = Modifier,
    editor: RichEditorView,
    onContentChange: (String) -> Unit,
    onReady: () -> Unit
) {
    val viewModel: BoardItemContentEditorViewModel = hiltViewModel()
    viewModel.registerEvent()

    // Set to true by BridgeEventAdapter and cleared when the picker is dismissed. It decides
    // whether the picker below is composed.
    val showCameraPicker = remember { mutableStateOf(false) }

    // Keyed on the flow, so collection restarts only if events3 becomes a different flow instance.
    // collect suspends for as long as this effect stays in composition.
    LaunchedEffect(viewModel.events3) {
        viewModel.events3.collect(EditorImageInserter(editor))
    }

    // The factory returns the editor instance that was passed in, and it sets the listeners once,
    // when AndroidView creates the view.
    AndroidView(
        modifier = modifier
            .border(1.dp, borderColor(), RectangleShape)
            .focusable(),
        factory = {
            editor.apply {
                // MATCH_PARENT on both axes makes the editor fill the bounds that AndroidView
                // gives it.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setOnTextChangeListener(TextChangeAdapter(onContentChange))
                setBridgeEventListener(BridgeEventAdapter(showCameraPicker))
                setLoadListener(LoadAdapter(onReady))
            }
        }
    )


    // An empty media list does nothing. Only the first item is uploaded, even if more are
    // returned.
    if (showCameraPicker.value) {
        ShowCameraPicker(
            { showCameraPicker.value = false },
            { media ->
                media.firstOrNull()?.let { source ->
                    viewModel.coroutineScope.launch {
                        // The upload runs in the view model's coroutineScope, not in a scope tied
                        // to this composition.
                        BoardItemImageUploadCoroutine(
                            viewModel = viewModel,
                            imageUrl = source.url,
                            contentType = source.contentType
                        ).execute()
                    }
                }
            },
            1
        )
    }
}
