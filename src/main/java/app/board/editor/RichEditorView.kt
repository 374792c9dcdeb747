package app.board.editor

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * The post body editor: a web view on the bundled editor page (assets/rich_editor.html), driven through its `RE`
 * script object. The page reports back by navigating to `re-callback://<html>` (the body changed) and
 * `re-bridge://<event>` (e.g. `inputEnabled`, the picture button).
 */
@SuppressLint("SetJavaScriptEnabled")
class RichEditorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    fun interface TextChangeListener {
        fun onTextChange(text: String?)
    }

    fun interface BridgeEventListener {
        fun inputEnabled()
    }

    fun interface LoadListener {
        fun onReady()
    }

    private var textChangeListener: TextChangeListener? = null
    private var bridgeEventListener: BridgeEventListener? = null
    private var loadListener: LoadListener? = null
    private var isReady = false
    private val pending = mutableListOf<String>()

    /** The body as the page last reported it. */
    var html: String? = null
        private set

    init {
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        settings.javaScriptEnabled = true
        webViewClient = EditorWebViewClient()
        loadUrl(SETUP_HTML)
    }

    fun setOnTextChangeListener(listener: TextChangeListener) {
        textChangeListener = listener
    }

    fun setBridgeEventListener(listener: BridgeEventListener) {
        bridgeEventListener = listener
    }

    fun setLoadListener(listener: LoadListener) {
        loadListener = listener
    }

    /** Runs [trigger] (a `javascript:` call) on the page, or once it has loaded. */
    fun exec(trigger: String) {
        if (isReady) evaluateJavascript(trigger.removePrefix("javascript:"), null) else pending += trigger
    }

    fun setHtml(contents: String?) {
        html = contents.orEmpty()
        exec("javascript:RE.setHtml('${URLEncoder.encode(html, "UTF-8")}');")
    }

    /** Handles the page's report at [url]; false when the url is an ordinary link. */
    fun onPageReport(url: String): Boolean = when {
        url.startsWith(CALLBACK_SCHEME) -> {
            html = URLDecoder.decode(url.removePrefix(CALLBACK_SCHEME), "UTF-8")
            textChangeListener?.onTextChange(html)
            true
        }
        url.startsWith(BRIDGE_SCHEME) -> {
            if (url.removePrefix(BRIDGE_SCHEME) == "inputEnabled") bridgeEventListener?.inputEnabled()
            true
        }
        else -> false
    }

    /** The page at [url] finished loading: the editor is ready once it is the editor page. */
    fun onPageLoaded(url: String) {
        isReady = url == SETUP_HTML
        if (!isReady) return
        pending.toList().also { pending.clear() }.forEach(::exec)
        loadListener?.onReady()
    }

    private inner class EditorWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) = onPageLoaded(url)

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            onPageReport(request.url.toString())
    }

    companion object {
        const val SETUP_HTML = "file:///android_asset/rich_editor.html"
        private const val CALLBACK_SCHEME = "re-callback://"
        private const val BRIDGE_SCHEME = "re-bridge://"
    }
}
