/*
 * Adds a Cookie header to each data spec. The cookie is obtained by requesting a token for
 * cookieUrl and passing it with currentVersion to fetchLessons, and the result, its fetch time and
 * its version are cached in the fields.
 */
package app.download3

import app.network.api.TokenService
import domain.ticket.api.LessonLookup
import kotlinx.coroutines.runBlocking
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.ResolvingDataSource

/**
 * Adds the signed download cookie as a "Cookie" header to each data spec.
 * A cookie is reused for 20 seconds as long as the content version has not changed.
 */
class DownloadSignedCookieResolver(
    private val cookieApi: TokenService,
    private val cookieStore: LessonLookup
) : ResolvingDataSource.Resolver {

    var cookieTimeMillis: Long = 0L
    var cachedCookie: String = ""
    var cachedVersion: Long = 0L
    var currentVersion: Long = 0L
    var cookieUrl: String = ""

    override fun resolveDataSpec(dataSpec: DataSpec): DataSpec {
        // Refetches when nothing is cached, the cookie is 20 000 ms old or more, or the version
        // has changed; for a cookie cached at 1000 ms, a call at 15000 reuses it and one at 21000
        // refetches.
        val cookie = if (cachedCookie.isEmpty() || System.currentTimeMillis() - cookieTimeMillis >= 20_000L || cachedVersion != currentVersion) {
            try {
                if (cookieUrl.isNotEmpty()) {
                    // Blocks the calling thread; on failure or an empty cookieUrl the header value
                    // is empty and the cache stays unchanged, so the next call tries again.
                    runBlocking {
                        val secret = cookieApi.requestToken(cookieUrl).accessToken
                        val result = cookieStore.fetchLessons(currentVersion, secret)
                        cookieTimeMillis = System.currentTimeMillis()
                        cachedCookie = result
                        cachedVersion = currentVersion
                        result
                    }
                } else {
                    ""
                }
            } catch (e: Exception) {
                ""
            }
        } else {
            cachedCookie
        }
        return dataSpec.withAdditionalHeaders(mapOf("Cookie" to cookie))
    }
}
