/*
 * Records each completed call as a Sentry breadcrumb in the "API CALL" category and returns the
 * response unchanged, without reading its body. If proceed throws, the exception propagates and no
 * breadcrumb is added. The breadcrumb data holds method, host, path, query, status, latency and
 * three AWS gateway/CloudFront response headers.
 */
package app.network.interceptor

import io.sentry.Breadcrumb
import io.sentry.Sentry
import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestStartTime = System.currentTimeMillis()
        val request = chain.request()
        val response = chain.proceed(request)
        // This is wall-clock time around proceed, so it includes any interceptors later in the
        // chain; latency instead uses OkHttp's sent and received timestamps.
        val processingTime = System.currentTimeMillis() - requestStartTime
        val latency = response.receivedResponseAtMillis - response.sentRequestAtMillis

        val methode = request.method
        val url = request.url
        val query = request.url.encodedQuery ?: ""
        val statusCode = response.code

        // Absent headers are recorded as empty strings, so every key is always present in the
        // data.
        val amzHeader1 = response.header("X-Amz-Apigw-Id") ?: ""
        val amzHeader2 = response.header("X-Amz-Cf-Id") ?: ""
        val amzHeader3 = response.header("X-Amzn-Remapped-Server") ?: ""

        val map = mapOf(
            "Request-Method" to methode,
            "Request-Url" to url.host,
            "Request-Path" to url.encodedPath,
            "Request-Query" to query,
            "Status-Code" to statusCode,
            "X-Amz-Apigw-Id" to amzHeader1,
            "X-Amz-Cf-Id" to amzHeader2,
            "X-Amzn-Remapped-Server" to amzHeader3,
            "latency" to latency,
        )

        val breadcrumb = Breadcrumb()
        breadcrumb.message =
            "$methode ${url.scheme}://${url.host}${url.encodedPath} [$statusCode] ${processingTime}ms"
        breadcrumb.category = "API CALL"
        map.forEach { (key, value) ->
            breadcrumb.setData(key, value)
        }

        Sentry.addBreadcrumb(breadcrumb)

        return response
    }
}
