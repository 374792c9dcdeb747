/*
 * Exposes methods that page JavaScript calls through the WebView and sends answers back through a
 * delegate callback. initialize passes the page's allowed path patterns to the delegate.
 * fileDownload and refreshAccessToken reply with maps keyed by the caller's callbackId, so the
 * page can pair replies with requests. delegate must be assigned before any of these methods is
 * called.
 */
package app.webview

import android.webkit.JavascriptInterface
import api.error.ApiException
import app.fetch2.StringPairFetcher
import app.remote.api2.RemoteAccountApi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class WebViewBridge(
    val tokenProvider: RemoteAccountApi,
    val fileDownloader: StringPairFetcher,
) {
    interface BridgeCallback {
        fun onInitialized(allowedPaths: ArrayList<String>)
        fun onResult(result: Map<String, Any?>)
    }

    lateinit var delegate: BridgeCallback

    /**
     * Builds the error reply for failed downloads. It walks the cause chain under the thrown
     * exception and keeps the deepest ApiException. For e caused by A, which is caused by B (both
     * ApiException), B's status and message win. With no ApiException it falls back to code 500
     * and a generic message.
     */
    private val errorHandler = CoroutineExceptionHandler { context, e ->
        // 원인 체인에서 가장 안쪽의 ApiException 을 사용함
        var apiException: ApiException? = (e as? Exception)?.cause as? ApiException
        var errorCause: Throwable? = (e as? Exception)?.cause

        while (errorCause != null) {
            if (errorCause is ApiException) {
                apiException = errorCause
            }
            errorCause = errorCause.cause
        }

        // The callbackId is read back from the coroutine name set in fileDownload, which is how a
        // failure reaches the right JavaScript caller.
        val callbackId = context[CoroutineName]?.name

        delegate.onResult(
            mapOf(
                "callbackId" to callbackId,
                "error" to mapOf(
                    "code" to (apiException?.status ?: 500),
                    "message" to (apiException?.message ?: "알 수 없는 에러가 발생했습니다."),
                    "data" to emptyMap<String, Any>()
                )
            )
        )
    }

    @JavascriptInterface
    fun fileDownload(response: String) {
        // The same JSON string is parsed three times. A missing key throws a JSONException on the
        // JavaScript bridge thread before any coroutine starts.
        val callbackId = JSONObject(response).getString("callbackId")
        val filename = JSONObject(response).getString("name")
        val url = JSONObject(response).getString("url")
        // A new scope is made for each call, and its name carries the callbackId so errorHandler
        // can recover it.
        val errorScope = CoroutineScope(Dispatchers.IO + CoroutineName(callbackId))

        errorScope.launch(
            context = errorHandler
        ) {
            fileDownloader.fetch(
                url,
                filename
            )

            // Success replies carry only the callbackId. The delegate is called on the IO thread.
            delegate.onResult(
                mapOf(
                    "callbackId" to callbackId
                )
            )
        }
    }

    @JavascriptInterface
    fun getAccessToken(): String {
        // runBlocking holds the calling bridge thread until the fetch finishes.
        return runBlocking {
            tokenProvider.fetchUserId()
        }
    }

    @JavascriptInterface
    fun initialize(response: String) {
        val json = JSONObject(response)
        val paths = json.getJSONArray("allowedPath")
        val list = ArrayList<String>()

        for (i in 0 until paths.length()) {
            list.add(paths.getString(i))
        }

        // Duplicate patterns are passed on as they are. An empty array gives an empty list.
        delegate.onInitialized(list)
    }

    @JavascriptInterface
    fun refreshAccessToken(response: String) {
        val callbackId = JSONObject(response).getString("callbackId")

        val accessToken = runBlocking {
            tokenProvider.fetchUserId()
        }

        // Any exception from the fetch above propagates out of this method, so no reply is sent
        // for that callbackId.
        delegate.onResult(
            mapOf(
                "callbackId" to callbackId,
                "data" to mapOf(
                    "accessToken" to accessToken
                )
            )
        )
    }
}
