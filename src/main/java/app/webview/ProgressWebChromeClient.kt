/*
 * WebChrome client that passes progress updates to the default handler unchanged.
 */
package app.webview

import android.webkit.WebChromeClient
import android.webkit.WebView

class ProgressWebChromeClient : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }
}
