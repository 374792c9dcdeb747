/*
 * Keeps a ticket token in memory and returns its access token, refreshing the token first when it
 * is near or past expiry. handleRequest must store a token before loadText is called, or loadText
 * throws OpenTicketList. loadText runs under a mutex, so concurrent callers check and refresh one
 * at a time, and a later caller sees the token the earlier one refreshed. TicketTokenRefresher
 * does the refresh using this object's DAOs, API and stored refresh token.
 */
package app.ticket

import app.remote3.TextProvider
import app.data.dao.ProgressDao
import app.data.dao.ConsumptionDao
import app.klass.model.KlassTicketToken
import app.remote.api2.RemoteAccountApi
import app.upload3.UploadRequestBuilder
import app.ticket.action.TicketNavigation
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineDispatcher

import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.StringReader
import java.util.Base64
import java.util.concurrent.TimeoutException

/**
 * メモリ上に保存されたチケットトークンを管理するクラス。
 * 有効期限が残っている場合はメモリ上のアクセストークンを返し、切れた場合は新しいトークンを取得して返します。
 */
class TicketTokenProviderImpl(
    internal val accountDB: ProgressDao,
    internal val tenantDB: ConsumptionDao,
    internal val tokenProvider: RemoteAccountApi,
    internal val networkHelper: UploadRequestBuilder,
    private val ioDispatcher: CoroutineDispatcher,
) : TextProvider {

    internal lateinit var ticketToken: KlassTicketToken
    private val tokenMutex = Mutex()
    override suspend fun loadText(): String {
        return withContext(ioDispatcher) {
            tokenMutex.withLock {
                if (!::ticketToken.isInitialized) throw TicketNavigation.OpenTicketList()
                // The check and any refresh get 5000 ms in total. On timeout the stored token is
                // unchanged and TimeoutException is thrown.
                withTimeoutOrNull(5000) {
                    refreshIfExpired()
                } ?: throw TimeoutException()
            }

        }
    }

    override fun handleRequest(token: KlassTicketToken) {
        ticketToken = token
    }

    /**
     * 有効期限が切れている場合のみトークンを更新し、アクセストークンを返します。
     * 有効期限を読み取れない場合は切れているものとして扱います。
     */
    private suspend fun refreshIfExpired(): String {
        // Reads the exp claim from the second dot-separated segment, decoded as base64url JSON.
        val isExpired = try {
            val decoded =
                Base64.getUrlDecoder().decode(
                    ticketToken.accessToken.split(".")[1]
                )
            val exp =
                JsonParser.parseReader(StringReader(String(decoded, Charsets.UTF_8)))
                    .asJsonObject.get("exp").asLong
            // Counts the token as expired 30 seconds early: with exp 1000 and now 975, 970 < 975,
            // so it refreshes.
            exp - 30 < System.currentTimeMillis() / 1000
        } catch (e: Exception) {
            // A missing segment, bad base64 or JSON, or an absent exp all count as expired.
            true
        }
        if (!isExpired) {
            return ticketToken.accessToken
        }
        // Only a successful refresh replaces the stored token; if updateTicketToken throws, the
        // old one stays.
        ticketToken = withContext(ioDispatcher) {
            TicketTokenRefresher(this@TicketTokenProviderImpl)
                .updateTicketToken()
        }
        return ticketToken.accessToken
    }

}
