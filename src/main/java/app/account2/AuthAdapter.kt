/*
 * Bridges the account API to the remote session interface. One call turns the current user id into
 * a single-sign-on token. The other logs in by email and password against a tenant host and
 * repackages the reply as an AuthToken.
 */
package app.account2

import android.net.Uri

import app.remote.api2.RemoteAccountApi
import app.remote.api2.RemoteSessionApi

import auth.tenant.AuthToken

import com.melroren.qube.data.network.retrofit.api.account.AccountAPI
import com.melroren.qube.data.network.retrofit.api.account.request.RequestLoginDto

class AuthAdapter(
    private val accountAPI: AccountAPI,
    private val tokenProvider: RemoteAccountApi,
) : RemoteSessionApi {

    override suspend fun fetchSessionId(): String {
        val token = tokenProvider.fetchUserId()
        return accountAPI.getSSOToken(token).token
    }

    override suspend fun fetchLessonProgress(
        email: String,
        password: String,
        tenantId: String,
    ): AuthToken {
        // The tenant id becomes the host of an https URL, so it must be a bare host name without a
        // scheme.
        val schoolUrl = Uri.parse("https://$tenantId")
        val account =
            accountAPI.login(schoolUrl, RequestLoginDto("EMAIL", email, password))
        return AuthToken(
            accountKey = account.account.accountKey,
            accessToken = account.token.access,
            refreshToken = account.token.refresh,
        )
    }
}
