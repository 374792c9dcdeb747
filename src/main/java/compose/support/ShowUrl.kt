package compose.support

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.alertdialog.LocalWebViewBridge
import app.web.ConfigurableWebView
import webview.WebViewBridgeIgnoreLambda
import webview.WebViewJsBridge
import webview.WebViewSetup

/** The page at [url] in the lesson web view, its bridge calls answered by the activity's web view bridge. */
@Composable
fun showUrl(url: String) {
    val context = LocalContext.current
    val bridge = LocalWebViewBridge.current
    val webView = remember { ConfigurableWebView(context) }
    AndroidView(
        factory = remember(url) { WebViewSetup(webView, bridge, url, WebViewJsBridge(webView)) },
        modifier = Modifier.fillMaxSize(),
        update = WebViewBridgeIgnoreLambda,
    )
}
