/*
 * Acts as a view factory. It sets the delegate on the bridge, attaches the bridge to the web view
 * and loads the URL. Every call returns the same held instance.
 */
package webview

import android.content.Context
import app.web.ConfigurableWebView
import app.webview.WebViewBridge

class WebViewSetup(
    private val webView: ConfigurableWebView,
    private val bridge: WebViewBridge,
    private val url: String,
    private val delegate: WebViewJsBridge
) : (Context) -> ConfigurableWebView {
    override fun invoke(context: Context): ConfigurableWebView {
        // The delegate is set before the bridge is attached, so the bridge already has its
        // callback when loading begins.
        bridge.delegate = delegate
        webView.setBridge(bridge)
        webView.loadUrl(url)
        return webView
    }
}
