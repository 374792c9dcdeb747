/*
 * Shows a WebPageView inside Compose and loads either a URL or raw HTML into it.
 */
package webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.web.WebPageView

@Composable
fun WebViewScreen(
    modifier: Modifier = Modifier,
    url: String = "",
    html: String = ""
) {
    val context = LocalContext.current
    // Remembered, so the same view instance survives recomposition.
    val webView = remember {
        WebPageView(context)
    }
    // The factory runs only once and update does nothing, so later url or html values are not
    // loaded. If both are non-empty, the HTML load is issued after the URL load. Empty strings
    // skip their load.
    AndroidView(
        factory = {
            if (url.isNotEmpty()) {
                webView.loadUrl(url)
            }
            if (html.isNotEmpty()) {
                webView.loadDataWithBaseURL(
                    null,
                    html,
                    "text/html",
                    "UTF-8",
                    null
                )
            }
            webView
        },
        modifier = modifier,
        update = WebViewIgnoreLambda
    )
}
