/*
 * Logs an account in by username and password, admitting only accounts with admin or master access
 * and mapping failures onto login.error exceptions. performLogin fetches a token, stores the
 * account through writeSetting with its access token, then hands account and token to
 * accountVerifier; save only supplies the tenant preview's baseUrl.
 */
package app.auth.service

import account.data.AccountSettingsStore
import account.model.Account
import api.error.ApiException
import app.auth.logic.ExecutePostLoginLogic
import app.auth.logic.RecoverLoginFailLogic
import app.datasource.EventSaver
import app.remote.api2.RemoteSessionApi
import auth.tenant.TenantPreview
import login.error.AdminRightsException
import login.error.AuthException
import login.error.PasswordNotSetException
import login.error.UnknownLoginException
import login.error.WrongPasswordException

class AdminEmailLoginService(
    private val accountRepository: AccountSettingsStore,
    private val accountVerifier: ExecutePostLoginLogic,
    private val failureNotifier: RecoverLoginFailLogic,
    private val authPort: RemoteSessionApi,
) : EventSaver {
    override suspend
    fun save(username: String, credentials: String, attachment: TenantPreview) {
        performLogin(username, credentials, attachment.baseUrl)
    }

    suspend
    fun performLogin(username: String, credentials: String, baseUrl: String) {
        var account: Account? = null
        try {
            val token = authPort.fetchLessonProgress(username, credentials, baseUrl)

            account = accountRepository.writeSetting(token.accessToken, baseUrl)

            // Only accounts with admin or master access may log in here
            if (account.attribute.hasAdminAccess || account.attribute.hasMasterAccess) {
                accountVerifier(account, token)
            } else {
                throw AdminRightsException()
            }
        } catch (e: ApiException) {
            // account is set only once writeSetting has returned, so failureNotifier sees only
            // accounts already stored.
            account?.let { failureNotifier(it) }

            // Any other API error code gives UnknownLoginException with no cause attached.
            if (e.code != "account.auth.fail") {
                throw UnknownLoginException()
            }

            val reasonJson = e.errorBody!!.asJsonObject
            val reason = reasonJson.get("reason").asString

            // Example: code account.auth.fail with reason NOT_SET_PASSWORD ends as
            // PasswordNotSetException caused by e.
            if (reason == "NOT_MATCHED") {
                throw WrongPasswordException().initCause(e)
            } else if (reason == "NOT_SET_PASSWORD") {
                throw PasswordNotSetException().initCause(e)
            } else {
                throw UnknownLoginException().initCause(e)
            }
        } catch (throwable: AuthException) {
            throw throwable
        } catch (throwable: Exception) {
            account?.let { failureNotifier(it) }
            throw UnknownLoginException().initCause(throwable)
        }
    }
}
