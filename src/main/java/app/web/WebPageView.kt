/*
 * A WebView that configures itself on construction. It fills a FrameLayout parent, clips to its
 * outline, enables JavaScript and DOM storage, and routes its client callbacks to an
 * AppWebViewClient.
 */
package app.web

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import app.webview.AppWebViewClient

@SuppressLint("SetJavaScriptEnabled")
class WebPageView(context: Context) : WebView(context) {
    init {
        val webClient = AppWebViewClient()
        val settings: WebSettings = this.settings

        this.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        this.clipToOutline = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Wide viewport is on but overview mode is off, so pages use their viewport meta width
        // without being zoomed out to fit.
        settings.loadWithOverviewMode = false
        settings.useWideViewPort = true
        // With multiple windows unsupported, links asking for a new window load in this view.
        settings.setSupportMultipleWindows(false)
        this.webViewClient = webClient
    }
}
