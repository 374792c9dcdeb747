/*
 * Logs a player in with email and password against a tenant's base URL. It fetches a token, writes
 * account settings from the access token, then runs the post-login logic. If anything fails after
 * the account is written, the recover logic runs for that account. An ApiException with code
 * "account.auth.fail" is mapped by the body's "reason" to WrongPasswordException or
 * PasswordNotSetException. Every other failure becomes UnknownLoginException.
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
import login.error.PasswordNotSetException
import login.error.UnknownLoginException
import login.error.WrongPasswordException

/*
 * Login with player email
 */
class PlayerEmailLoginService(
    private val playerRepository: AccountSettingsStore,
    private val playerStore: ExecutePostLoginLogic,
    private val errorReporter: RecoverLoginFailLogic,
    private val loginPort: RemoteSessionApi,
) : EventSaver {
    override suspend fun save(email: String, password: String, tenant: TenantPreview) {
        authenticate(email, password, tenant.baseUrl)
    }

    suspend fun authenticate(email: String, password: String, tenantBaseUrl: String) {
        // This is declared outside the try so the catch blocks can tell whether writeSetting
        // succeeded; null means the token fetch or writeSetting itself failed.
        var account: Account? = null
        try {
            val token = loginPort.fetchLessonProgress(email, password, tenantBaseUrl)
            account = playerRepository.writeSetting(token.accessToken, tenantBaseUrl)
            playerStore.invoke(account, token)
        } catch (e: ApiException) {
            if (account != null) {
                errorReporter.invoke(account)
            }
            // Any other code, or any other reason, falls through to UnknownLoginException.
            if (e.code == "account.auth.fail") {
                when (e.errorBody!!.asJsonObject.get("reason").asString) {
                    "NOT_MATCHED" -> throw WrongPasswordException().initCause(e)
                    "NOT_SET_PASSWORD" -> throw PasswordNotSetException().initCause(e)
                }
            }
            // Exceptions thrown inside this catch block propagate directly; the sibling Exception
            // catch below does not rewrap them.
            throw UnknownLoginException()
        } catch (e: Exception) {
            if (account != null) {
                errorReporter.invoke(account)
            }
            throw UnknownLoginException().initCause(e)
        }
    }
}
