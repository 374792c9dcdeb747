/*
 * Restricts in-WebView navigation to URL paths that match a list of regular expressions and
 * reports load errors that happen before that list is set. While allowedPath is unset, every
 * navigation proceeds and received errors are sent to Sentry and to onError. After it is set, each
 * navigation's path is checked against the patterns, and a failure is passed to onUrlBlocked and
 * cancelled. Errors received after initialization get only the default handling.
 */
package app.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import io.sentry.SentryEvent
import io.sentry.Sentry
import io.sentry.protocol.Message
import java.util.regex.Pattern

class PathFilterWebViewClient(
    private val onError: () -> Unit,
    private val onUrlBlocked: (String) -> Unit,
) : WebViewClient() {
    // 할당 전에는 모든 URL 로딩을 허용하고, 발생한 에러만 Sentry 로 보고함
    lateinit var allowedPath: List<String>

    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)

        // isInitialized is the only thing that tells the two phases apart, so allowedPath must not
        // be read before this check.
        if (!::allowedPath.isInitialized) {
            // 초기화 전 에러 발생
            val event = SentryEvent()
            event.message = Message().apply { message = "웹뷰 초기화 전에 에러 발생" }
            // When error is null, both extras hold the text "null" because toString is called on a
            // null receiver.
            event.extras = HashMap(
                mapOf(
                    "errorCode" to error?.errorCode.toString(),
                    "description" to error?.description.toString(),
                )
            )

            Sentry.captureEvent(event)
            onError()
        }
    }

    override fun shouldOverrideUrlLoading(
        webView: WebView?,
        resourceRequest: WebResourceRequest?
    ): Boolean {
        // Computed before the init check, so a null request gives the text "null" for the
        // blocked-URL callback.
        val url = resourceRequest?.url.toString()
        if (!::allowedPath.isInitialized) return false
        val path = resourceRequest?.url?.path
        // matches() needs the whole path to fit the pattern. With "/a/.*", the path "/a/b" passes
        // but "/x/a/b" fails. A null path, or an empty allowedPath list, never matches. Patterns
        // are recompiled on every call.
        val hasMatch = path != null && allowedPath.any { Pattern.compile(it).matcher(path).matches() }

        if (!hasMatch) {
            onUrlBlocked(url)
            // Returning true keeps the WebView from loading the URL.
            return true
        }

        return false
    }
}
