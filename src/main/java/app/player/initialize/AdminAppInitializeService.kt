/*
 * Picks the startup navigation target from the stored accounts. A true result from the
 * SyncRequestHandler aborts with NoTenantException. Otherwise, having no accounts leads to login,
 * and having zero or several main accounts leads to account management. With exactly one main
 * account, the tenant, account and push-token refreshes run in sequence with their failures
 * swallowed. The main account's token validity then chooses between the main screen and login.
 */
package app.player.initialize

import account.data.AccountRepository
import app.account.FetchAndSaveAccountLogic
import app.auth.logic.IsMainAccountHasValidTokenLogic
import app.content2.ContentFetcher
import app.domain.device.AppPushTokenRegisterLogic
import app.sync.SyncRequestHandler
import navigation.event.NavigationEvent
import tenant.logic.FetchAndUpdateTenantLogic
import tenant2.TenantException

class AdminAppInitializeService(
    private val adminRepository: FetchAndUpdateTenantLogic,
    private val courseRepository: FetchAndSaveAccountLogic,
    private val syncService: AppPushTokenRegisterLogic,
    private val accountRepository: AccountRepository,
    private val configService: SyncRequestHandler,
    private val permissionChecker: IsMainAccountHasValidTokenLogic,
) : ContentFetcher {
    override suspend fun fetch(request: String?): NavigationEvent {
        if (configService.handle()) {
            throw TenantException.NoTenantException()
        }
        val accounts = accountRepository.getAccounts()
        val mainAccounts = accounts.filter { it.isMain }

        return when {
            accounts.isEmpty() -> NavigationEvent.NavigateToLogin
            // Example: three accounts with none marked main, or two marked main, both go to
            // account management, and no refresh runs.
            mainAccounts.isEmpty() || mainAccounts.size > 1 -> NavigationEvent.NavigateToAccountManagement
            else -> {
                val mainAccount = mainAccounts.first()
                // A failing refresh step skips the remaining ones but does not stop initialization
                try {
                    adminRepository.fetchAndUpdateTenant(mainAccount.tenantId)
                    try {
                        courseRepository.fetchAndSave(mainAccount.key)
                        try {
                            syncService()
                        } catch (e: Exception) {
                        }
                    } catch (e: Exception) {
                    }
                } catch (e: Exception) {
                }

                // This check runs whether or not the refreshes succeeded; an invalid token reopens
                // login keyed to this main account.
                if (permissionChecker.isMainAccountTokenValid()) {
                    NavigationEvent.NavigateToMain
                } else {
                    NavigationEvent.NavigateToLoginWithAccountKey(accountKey = mainAccount.key)
                }
            }
        }
    }
}
