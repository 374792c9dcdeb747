/*
 * Supplies a current access token for the stored account: it reads the token from local storage,
 * refreshes it over the network when it is close to expiry, and ends the session when it can no
 * longer be renewed. fetchUserId lets only one caller in at a time and delegates to
 * resolveAccessToken, which checks the refresh token's expiry first and then the access token's.
 * When a refresh is needed, resolveAccessToken calls refreshAccessToken and writes the result back
 * to tokenDB. Expiry times come from expiryOf, which reads the exp claim from the token's payload
 * segment.
 */
package app.ticket

import session.SessionNotifier
import android.content.Context
import account.model.Account
import api.error.ApiException
import app.data.dao.ConsumptionDao
import app.data.dao.ProgressDao
import app.data.dao.QuizDao
import app.error4.RefreshTokenExpiredException
import app.error4.UnknownException
import app.errorhandle.compose.GlobalError as ErrorType
import app.offline.dto.TokenDto
import app.remote.api2.RemoteAccountApi
import auth.tenant.AuthToken
import com.google.gson.JsonParser
import com.melroren.qube.data.network.retrofit.api.account.AccountAuthAPI
import com.melroren.qube.data.network.retrofit.api.account.request.RequestRefreshTokenDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Base64
import java.util.concurrent.TimeoutException

class TokenProviderImpl(
    private val accountDB: ProgressDao,
    private val tenantDB: ConsumptionDao,
    private val tokenDB: QuizDao,
    private val accountAuthAPI: AccountAuthAPI,
    private val context: Context,
    private val coroutineContext: CoroutineDispatcher
) : RemoteAccountApi {

    /**
     * Held for the whole lookup-and-refresh, so concurrent callers wait rather than each sending
     * their own refresh request with the same refresh token.
     */
    private val tokenMutex = Mutex()

    /**
     * Returns the access token string, not an id. If resolution takes more than 5000 ms, the
     * coroutine is cancelled and TimeoutException is thrown while the lock is still held; withLock
     * releases it on the way out.
     */
    override suspend fun fetchUserId(): String = withContext(coroutineContext) {
        tokenMutex.withLock {
            val authToken = withTimeoutOrNull(5000) {
                resolveAccessToken()
            } ?: throw TimeoutException()
            authToken.accessToken
        }
    }

    override suspend fun fetchAccountInfo(accountKey: String) {
        withContext(coroutineContext) {
            // Removes the stored token row for this key, which later makes resolveAccessToken
            // report the session as expired.
            tokenDB.deleteById(accountKey)
        }
    }

    override suspend fun updateProgress(accountKey: String, authToken: AuthToken) {
        withContext(coroutineContext) {
            // Updates the row in place if it exists and inserts a new one otherwise, so a key
            // never gets two rows.
            tokenDB.findById(accountKey) ?.let {
                tokenDB.updateStatus(
                    accountKey = accountKey,
                    accessToken = authToken.accessToken,
                    refreshToken = authToken.refreshToken,
                )
            } ?: let {
                tokenDB.upsert(
                    TokenDto(
                        accountKey = accountKey,
                        accessToken = authToken.accessToken,
                        refreshToken = authToken.refreshToken
                    )
                )
            }
        }
    }

    private suspend fun resolveAccessToken(): AuthToken {
        // Having no stored account is treated as an unknown failure rather than an expired
        // session.
        val account = accountDB.loadAll() ?: throw UnknownException()
        val authToken = tokenDB.findById(account.key)?.let {
            AuthToken(
                accountKey = it.accountKey,
                accessToken = it.accessToken,
                refreshToken = it.refreshToken,
            )
        }
        // With no stored token there is nothing to delete, so this path only notifies and throws.
        if (authToken == null) {
            SessionNotifier.notify(context, ErrorType.REFRESH_AUTH_TOKEN_EXPIRED)
            throw RefreshTokenExpiredException()
        }
        val refreshToken = authToken.refreshToken

        // Token exp claims are in seconds, so the millisecond clock is divided by 1000 to compare
        // like units.
        val now = System.currentTimeMillis() / 1000
        val exp = refreshToken.expiryOf()
        // An unreadable expiry counts as expired. The stored token is deleted before the
        // session-expired notice is posted.
        return if (exp == null || exp < now) {
            fetchAccountInfo(account.key)
            SessionNotifier.notify(context, ErrorType.REFRESH_AUTH_TOKEN_EXPIRED)
            throw RefreshTokenExpiredException()
        } else {
            val accessTokenExpiry = authToken.accessToken.expiryOf()
            // Refresh the access token 30 seconds before it expires, or when its expiry cannot be read
            if (accessTokenExpiry == null || accessTokenExpiry - 30 < now) {
                try {
                    val newToken = withContext(coroutineContext) {
                        refreshAccessToken(
                            account = account.toAccountModel(),
                            refreshToken = refreshToken
                        )
                    }
                    withContext(coroutineContext){
                        // Persists both new tokens, because the server's response may also replace
                        // the refresh token.
                        tokenDB.updateStatus(
                            accountKey = newToken.accountKey,
                            accessToken = newToken.accessToken,
                            refreshToken = newToken.refreshToken
                        )
                    }
                    newToken
                } catch (apiException: ApiException) {
                    SessionNotifier.notify(context, ErrorType.REFRESH_AUTH_TOKEN_EXPIRED)
                    fetchAccountInfo(account.key)
                    throw RefreshTokenExpiredException()
                }
            } else {
                authToken
            }
        }
    }

    private suspend fun refreshAccessToken(account: Account, refreshToken: String): AuthToken {
        // The tenant row supplies the server base URL, so each account is refreshed against its
        // own tenant.
        val baseUrl = tenantDB.findById(account.tenantId)?.baseUrl ?: throw NullPointerException("Tenant is null")
        val requestRefreshTokenDto = RequestRefreshTokenDto(refreshToken = refreshToken)
        val responseAuthToken = accountAuthAPI.updateAccessTokenWithRefreshToken(requestRefreshTokenDto, baseUrl)
        return AuthToken(
            accountKey = account.key,
            accessToken = responseAuthToken.accessToken,
            refreshToken = responseAuthToken.refreshToken
        )
    }

    private fun String.expiryOf(): Long? = try {
        // Takes the second dot-separated segment of the token. A string with no dot throws here,
        // and the exception is turned into null below.
        val claims = split(".")[1]
        val decoded = String(Base64.getUrlDecoder().decode(claims), Charsets.UTF_8)
        // If exp is missing, get returns null and asLong throws; as with bad Base64 or bad JSON,
        // the result is null.
        JsonParser.parseString(decoded).asJsonObject.get("exp").asLong
    } catch (exception: Exception) {
        null
    }
}
