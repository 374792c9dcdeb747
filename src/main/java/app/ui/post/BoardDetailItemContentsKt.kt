/*
 * Shows post HTML in one HtmlEditorView that is remembered for the life of this composition and
 * sized to fill its parent. The view is reloaded through setHtml whenever contents changes.
 */
package app.ui.post

import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.webview.HtmlEditorView

@Composable
fun BoardDetailItemContents(
    modifier: Modifier,
    contents: String
) {
    val context = LocalContext.current
    val htmlView = remember { HtmlEditorView(context) }

    // Keyed on contents, so recomposition with the same text does not reload the view, while a new
    // string restarts this effect.
    LaunchedEffect(contents) {
        htmlView.setHtml(contents)
    }

    AndroidView(
        modifier = modifier,
        factory = {
            htmlView.layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            htmlView
        }
    )
}
