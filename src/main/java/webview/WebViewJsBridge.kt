/*
 * Receives callbacks from WebViewBridge and passes them to the web page. Initialisation forwards
 * the allowed paths to the web view. Each result is turned into JSON and sent to one of two page
 * callbacks, on the main thread.
 */
package webview

import app.web.ConfigurableWebView
import app.webview.WebViewBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class WebViewJsBridge(private val webView: ConfigurableWebView) : WebViewBridge.BridgeCallback {
    override fun onInitialized(allowPaths: ArrayList<String>) {
        webView.setAllowPaths(allowPaths)
    }

    override fun onResult(data: Map<String, Any?>) {
        // WebView script calls have to run on the main thread, so the work is posted to
        // Dispatchers.Main.
        CoroutineScope(Dispatchers.Main).launch {
            val resultObj = JSONObject(data)
            var callbackName = "webViewPort.callback"
            try {
                // If there is no "error" key, getString throws and the success callback name
                // stays. The exception only serves as that check.
                resultObj.getString("error")
                callbackName = "webViewPort.callbackError"
            } catch (e: Exception) {
            }
            // The JSON text is handed over as a quoted JS string literal, so quotes in values cannot break the script
            webView.evaluateJavascript(
                "javascript:window.$callbackName(" + JSONObject.quote(resultObj.toString()) + ")",
                null
            )
        }
    }
}
