package auth

import account.repository.RemoteAccountRepositoryImpl
import app.account.FetchAndSaveAccountLogic
import app.account.service.AccountServiceAdapter
import app.account.service.ChangeAccountService
import app.account2.AnalyticsTracker
import app.account2.AuthAdapter
import app.account2.ResetPasswordAdapter
import app.account2.UserIdentityTracker
import app.auth.logic.ExecutePostLoginLogic
import app.auth.logic.IsMainAccountHasValidTokenLogic
import app.auth.logic.RecoverLoginFailLogic
import app.auth.service.GetCurrentTenantWebUrlWithSSOTokenService
import app.auth.service.GetLoggableValroNixService
import app.auth.service.LogoutService
import app.auth.service.PlayerEmailLoginService
import app.auth.service.ResetPasswordService
import app.availability.ServiceAvailabilityImpl
import app.data.download.MiteNiaRepositoryImpl
import app.data.tenant.RemoteTenantRepository
import app.datastore.DataStoreHelperImpl
import app.domain.device.AppPushTokenRegisterLogic
import app.player.initialize.PlayerAppInitializeService
import app.sollalin.SollaLinService
import app.storage.LocalStorageImpl
import app.tenant.GetTenantService
import app.tenant.TenantProviderDelegate
import app.update2.MinimumVersionRepository
import app.valronix.ValroNixRepositoryImpl
import com.melroren.qube.data.network.retrofit.api.setting.SettingAPI
import com.melroren.qube.data.network.retrofit.api.hub.SharedAPI
import com.melroren.qube.feature.login.email.viewmodel.LoginEmailViewModel
import feature.intro.viewmodel.IntroViewModel
import kotlinx.coroutines.Dispatchers
import mitenia.logic.DeleteMiteNiaLogic
import app.download.DownloadStarter
import tenant.logic.FetchAndUpdateTenantLogic
import tenant.logic.GetCurrentTenantLogic
import ui.DeviceRepository
import ui.NotificationRepositoryImpl
import ui.SollaLinRepositoryImpl

/** The start, login and account services wired as app/di's AppComponent wires them (player flavor). */
class AuthGraph(val backend: AuthBackend = AuthBackend()) {
    private val context = backend.context
    private val shared = backend.hub.create(SharedAPI::class.java)
    private val setting = backend.main.create(SettingAPI::class.java)
    val prefs = DataStoreHelperImpl(context)
    val device = DeviceRepository(context, ServiceAvailabilityImpl(context), prefs, Dispatchers.IO)
    val localStore = UserIdentityTracker(context, device)
    val analytics: analytics.AnalyticsLogger = AnalyticsTracker()
    val remoteTenants = RemoteTenantRepository(shared, setting)
    val downloads = MiteNiaRepositoryImpl(backend.db.getSongDao(), Dispatchers.IO)
    val deleteDownloads = DeleteMiteNiaLogic(downloads, DownloadStarter(context))
    val remoteAccounts = RemoteAccountRepositoryImpl(backend.accountApi, backend.db.getAlbumDao(), backend.db.getFavoriteDao(),
        backend.tokens, Dispatchers.IO)
    val auth = AuthAdapter(backend.accountApi, backend.tokens)
    val currentTenant = GetCurrentTenantLogic(backend.accounts, backend.tenants)
    val push = NotificationRepositoryImpl(backend.accountApi, backend.tokens)
    val changeAccount = ChangeAccountService(backend.accounts, localStore, analytics, downloads, deleteDownloads)
    val logout = LogoutService(backend.tokens, backend.accounts, deleteDownloads, downloads, localStore, analytics, device, push)
    val login = PlayerEmailLoginService(remoteAccounts,
        ExecutePostLoginLogic(backend.tokens, analytics, localStore, backend.accounts, remoteTenants, backend.tenants, downloads,
            deleteDownloads),
        RecoverLoginFailLogic(backend.tokens, backend.accounts), auth)
    val initialize = PlayerAppInitializeService(changeAccount, FetchAndUpdateTenantLogic(remoteTenants, backend.tenants),
        FetchAndSaveAccountLogic(backend.accounts, remoteAccounts), AppPushTokenRegisterLogic(device, push), backend.accounts,
        MinimumVersionRepository(shared, prefs), device, backend.tenants, IsMainAccountHasValidTokenLogic(backend.tokens), localStore)
    val ssoUrl = GetCurrentTenantWebUrlWithSSOTokenService(currentTenant, auth)
    val sollaLin = SollaLinService(SollaLinRepositoryImpl(shared, Dispatchers.IO), currentTenant, LocalStorageImpl(prefs))

    fun loginViewModel() = backend.viewModel(LoginEmailViewModel(null, null,
        GetLoggableValroNixService(ValroNixRepositoryImpl(shared, Dispatchers.IO), backend.accounts),
        ResetPasswordService(ResetPasswordAdapter(backend.accountApi)), GetTenantService(backend.accounts, backend.tenants),
        AccountServiceAdapter(backend.accounts), login))

    fun introViewModel(accountKey: String? = null) = backend.viewModel(IntroViewModel(accountKey, initialize, sollaLin,
        TenantProviderDelegate(currentTenant), logout))

    fun close() = backend.close()
}
