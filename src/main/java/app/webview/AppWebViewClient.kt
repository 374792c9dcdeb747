/*
 * WebView client whose overrides only defer to the platform defaults.
 */
package app.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class AppWebViewClient : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    /**
     * Returning the superclass result leaves URL handling to the WebView's default behaviour.
     */
    override fun shouldOverrideUrlLoading(
        webView: WebView?,
        resourceRequest: WebResourceRequest?
    ): Boolean {
        return super.shouldOverrideUrlLoading(webView, resourceRequest)
    }
}
