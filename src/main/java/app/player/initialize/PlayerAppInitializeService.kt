/*
 * Decides which screen the player app opens on at startup. The public fetch runs process on the IO
 * dispatcher under a 30-second limit and turns failures into navigation events or TenantException.
 * process refreshes the session and checks sync and minimum version. It then picks the single main
 * account, refreshes tenant, account and push token, and validates the tenant. Timeouts and
 * unknown-host errors fall back to offline or login depending on whether a current account exists.
 */
package app.player.initialize

import app.account.FetchAndSaveAccountLogic
import app.auth.logic.IsMainAccountHasValidTokenLogic
import app.content2.ContentFetcher
import app.domain.device.AppPushTokenRegisterLogic
import app.remote.api2.LocalStore
import app.session.SessionRepository
import app.sync.SyncStateStore
import app.sync.VersionProvider
import account.data.AccountRepository
import downloaded.repository.DownloadRepository
import navigation.event.NavigationEvent
import tenant.TenantStatus
import tenant.logic.FetchAndUpdateTenantLogic
import tenant2.TenantException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.net.UnknownHostException

class PlayerAppInitializeService(
    private val primaryRepository: SessionRepository,
    private val secondaryRepository: FetchAndUpdateTenantLogic,
    private val tertiaryRepository: FetchAndSaveAccountLogic,
    private val deviceRepository: AppPushTokenRegisterLogic,
    private val profileRepository: AccountRepository,
    private val versionService: VersionProvider,
    private val remoteConfig: SyncStateStore,
    private val sessionProvider: DownloadRepository,
    private val readyChecker: IsMainAccountHasValidTokenLogic,
    private val pendingItemHandler: LocalStore
) : ContentFetcher {
    /**
     * The limit covers the whole of process, including every remote refresh inside it.
     */
    private val timeoutMillis = 30_000L

    /**
     * TenantException is rethrown as is, so callers can tell tenant problems apart from other
     * errors, which are wrapped in UnknownFailureException.
     */
    override suspend fun fetch(key: String?): NavigationEvent {
        return withContext(Dispatchers.IO) {
            try {
                withTimeout(timeoutMillis) {
                    process(key)
                }
            } catch (e: TenantException) {
                throw e
            } catch (e: TimeoutCancellationException) {
                // With a saved current account the user can work offline; without one they must
                // log in.
                if (profileRepository.getCurrentAccount() != null) {
                    NavigationEvent.NavigateToOffline
                } else {
                    NavigationEvent.NavigateToLogin
                }
            } catch (e: UnknownHostException) {
                if (profileRepository.getCurrentAccount() != null) {
                    NavigationEvent.NavigateToOffline
                } else {
                    NavigationEvent.NavigateToLogin
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                throw TenantException.UnknownFailureException(e)
            }
        }
    }

    private suspend fun process(key: String?): NavigationEvent {
        if (key != null) {
            primaryRepository.refreshSession(key)
        }

        // Until the sync state is marked synced, the version check and account selection do not
        // run.
        if (!remoteConfig.isSynced()) {
            return if (profileRepository.getCurrentAccount() != null) {
                NavigationEvent.NavigateToOffline
            } else {
                NavigationEvent.NavigateToLogin
            }
        }
        if (isCurrentVersionUnderMinimumVersion()) {
            throw TenantException.NoTenantException()
        }

        val accounts = profileRepository.getAccounts()
        if (accounts.isEmpty()) return NavigationEvent.NavigateToLogin
        val mainAccounts = accounts.filter { it.isMain }
        // This covers both zero and several main accounts: accounts [A(main), B(main)] gives
        // NavigateToAccountManagement, and so does [A, B] with no main account.
        if (mainAccounts.isEmpty() || mainAccounts.size > 1) {
            return NavigationEvent.NavigateToAccountManagement
        }

        val account = mainAccounts.single()

        // The tenant is read below whether or not these refreshes succeeded.
        try {
            secondaryRepository.fetchAndUpdateTenant(account.tenantId)
            tertiaryRepository.fetchAndSave(account.key)
            deviceRepository()
        } catch (e: Exception) {
            // Refresh failures do not stop initialization.
        }

        val tenant = sessionProvider.loadDownloadedItem(account.tenantId)
        val tenantName = tenant.displayName

        // The three status checks run in this order, so a DROP_OUT tenant reports
        // TenantDisabledException even if it also lacks mobile-app use.
        if (tenant.status == TenantStatus.DROP_OUT) {
            throw TenantException.TenantDisabledException(tenantName)
        }

        if (tenant.status == TenantStatus.ARCHIVE) {
            throw TenantException.TenantMismatchException(tenantName)
        }

        if (!tenant.feature.useMobileApp) {
            throw TenantException.InvalidTenantException(tenantName)
        }

        // The account is stored only on the path that goes straight to the main screen.
        return if (readyChecker.isMainAccountTokenValid()) {
            pendingItemHandler.store(account)
            NavigationEvent.NavigateToMain
        } else {
            NavigationEvent.NavigateToLoginWithAccountKey(account.key)
        }
    }

    /**
     * For example, a minimum version code of 261 gives true and stops initialization, while 260
     * gives false. The sync state is cleared on every call, after the minimum version is fetched.
     */
    private suspend fun isCurrentVersionUnderMinimumVersion(): Boolean {
        val latestVersion = versionService.getMinimumVersion().versionCode
        remoteConfig.clear()

        // True when the required minimum is above version code 260
        return 260 < latestVersion.toInt()
    }

}
