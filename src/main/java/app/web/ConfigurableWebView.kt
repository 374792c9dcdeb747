package app.web

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout
import app.webview.PathFilterWebViewClient
import app.webview.WebViewBridge

/**
 * The web view of lesson web content: JavaScript on, the page's bridge calls going to [WebViewBridge], and once the
 * page has named its allowed paths, any other path handed to [onUrlBlocked] instead of being loaded.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
class ConfigurableWebView(
    context: Context,
    onError: () -> Unit = {},
    onUrlBlocked: (String) -> Unit = {},
) : WebView(context) {
    private val pathFilter = PathFilterWebViewClient(onError, onUrlBlocked)

    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = pathFilter
    }

    fun setAllowPaths(allowPaths: List<String>) {
        pathFilter.allowedPath = allowPaths
    }

    /** The page reaches the bridge as window.webViewBridge. */
    fun setBridge(bridge: WebViewBridge) {
        addJavascriptInterface(bridge, "webViewBridge")
    }
}
