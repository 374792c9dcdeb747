package app.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.text.TextStyleDefaults
import app.web.PrebuiltWebviewHelper
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * JavaScript is enabled because content is pushed into the page through RE.setHtml calls.
 */
@SuppressLint("SetJavaScriptEnabled")
class HtmlEditorView @JvmOverloads constructor(
    context: Context
) : WebView(context, null, android.R.attr.webViewStyle) {
    /**
     * False until onPageFinished runs for the local viewer page, and set again on every later page
     * load.
     */
    private var pageLoaded = false

    // Properties
    var html: String? = null
        /**
         * Set the HTML shown in the view.
         *
         * Passing `null` is treated as an empty string.
         *
         * @param html The HTML as a [String]
         */
        set(html) {
            val receivedHTML = html ?: ""
            // URL-encoding turns quotes and newlines into percent escapes, so they cannot end the
            // quoted JavaScript string.
            val encoded: String = try {
                URLEncoder.encode(receivedHTML, "UTF-8")
            } catch (_: UnsupportedEncodingException) {
                // If encoding fails, the value is stored but the page is not updated.
                field = receivedHTML
                return
            }
            val call = "javascript:RE.setHtml('$encoded');"
            if (pageLoaded) {
                evaluateJavascript(call, null)
            } else {
                // Before the page has loaded, the call is retried once after 100 ms, without
                // checking pageLoaded again.
                postDelayed({
                    evaluateJavascript(call, null)
                }, 100)
            }
            field = receivedHTML
        }

    /**
     * A custom [WebViewClient] that is used to monitor page load state.
     */
    inner class PageLoadClient : WebViewClient() {
        /**
         * Called when the [WebView] finishes loading the current page. Sets [pageLoaded] to
         * whether the [url] is the local page that is used to render the content.
         *
         * @param view A [WebView] that has finished loading the current url
         * @param url The url that has been loaded
         */
        override fun onPageFinished(view: WebView, url: String) {
            pageLoaded = url == "file:///android_asset/froala_viewer.html"
            if (pageLoaded && html != null) {
                html = html
            }
        }
    }

    companion object {
        // Constants -----------------------------------------------------------------------------------
        const val STATE_INITIAL = 0
    }

    // Life Cycle
    init {
        // Prep the view
        listOf(
            { isVerticalScrollBarEnabled = false },
            { isHorizontalScrollBarEnabled = false },
            { settings.javaScriptEnabled = true },
            { webChromeClient = WebChromeClient() },
            { webViewClient = PageLoadClient() }
        ).forEach {
            // The client is attached here, before loadUrl below, so the first page finish updates
            // pageLoaded.
            it.invoke()
        }

        // Render the editor
        loadUrl("file:///android_asset/froala_viewer.html")

        // Have the editor adapt to changes in the system theme
        if (TextStyleDefaults.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            PrebuiltWebviewHelper.enableDarkening(settings)
        }
    }
}
