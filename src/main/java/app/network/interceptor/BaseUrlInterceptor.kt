/*
 * Replaces the scheme and host of every outgoing request, keeping its encoded path and query. The
 * host comes from a Uri argument of the Retrofit call when one is present. Otherwise it comes from
 * a ConsumptionDao record looked up by the tenantKey that ProgressDao.loadAll() returns.
 */
package app.network.interceptor

import android.net.Uri
import app.data.dao.ConsumptionDao
import app.data.dao.ProgressDao
import kotlinx.coroutines.runBlocking
import retrofit2.Invocation
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor(
    private val hostService: ConsumptionDao,
    private val hostConfig: ProgressDao,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val hostTag = originalRequest.tag(Invocation::class.java)
        // A Uri in the request's Invocation tag takes precedence. Only its host is used; its scheme and
        // port are ignored.
        val hostInTag = hostTag?.arguments()?.firstOrNull { it is Uri } as? Uri
        // The fallback blocks the calling OkHttp thread until both DAO suspend calls finish.
        val baseUrl = hostInTag?.host ?: runBlocking {
            hostService.findById(
                hostConfig.loadAll()?.tenantKey ?: "",
            )?.baseUrl
        }

        val originalUrl = originalRequest.url

        val urlString = buildString {
            append("https://")
            append(baseUrl)
            append(originalUrl.encodedPath)
            originalUrl.encodedQuery?.let { query ->
                append("?")
                append(query)
            }
        }

        val newRequest = originalRequest.newBuilder()
            .url(urlString)
            .build()

        return chain.proceed(newRequest)
    }
}
