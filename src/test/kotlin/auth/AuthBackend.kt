package auth

import account.repository.LocalAccountRepository
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.tenant.LocalTenantRepository
import app.i18n.DictionaryStringProvider
import app.network.ApiClientFactory
import app.network.interceptor.AuthorizationInterceptor
import app.network.interceptor.BaseUrlInterceptor
import app.network.interceptor.ErrorInterceptor
import app.offline.dto.AccountDTO
import app.offline.dto.TenantDto
import app.offline.dto.TokenDto
import app.ticket.TokenProviderImpl
import app.ui.BaseViewModel
import com.google.gson.JsonObject
import com.melroren.qube.data.network.retrofit.api.account.AccountAPI
import com.melroren.qube.data.network.retrofit.api.account.AccountAuthAPI
import com.melroren.qube.data.network.retrofit.api.account.request.RequestLoginDto
import com.melroren.qube.data.room.AppDatabase
import filedownloader.InternalFileDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubs.server.QubeServer
import stubs.server.tenantById

/** The app's own clients and stores on a fresh device, against the server stand-in. */
class AuthBackend {
    val server = QubeServer.start()
    val context = ApplicationProvider.getApplicationContext<Context>()
    val db: AppDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    val main = ApiClientFactory.buildClient(listOf(
        BaseUrlInterceptor(db.getFavoriteDao(), db.getAlbumDao()), AuthorizationInterceptor(), ErrorInterceptor(context),
    ))
    val hub = ApiClientFactory.buildClient(listOf(ErrorInterceptor(context)))
    val tokens = TokenProviderImpl(db.getAlbumDao(), db.getFavoriteDao(), db.getLyricsDao(), hub.create(AccountAuthAPI::class.java),
        context, Dispatchers.IO)
    val accountApi: AccountAPI = main.create(AccountAPI::class.java)
    val accounts = LocalAccountRepository(db.getAlbumDao(), Dispatchers.IO)
    val tenants = LocalTenantRepository(db.getFavoriteDao())
    val strings = DictionaryStringProvider(context, InternalFileDownloader(context))

    /** Stores an account as main with the tokens of a login on the server (what a finished login leaves). */
    fun signIn(email: String, password: String, tenantId: String = "tenant-a"): String = runBlocking {
        val tenant = server.state.tenantById(tenantId)!!
        db.getFavoriteDao().upsert(TenantDto(tenant.id, tenant.name, "https://logo/a.png", "https://logo/a-dark.png",
            tenant.host, null, "ACTIVE", JsonObject().apply { addProperty("useMobileApp", true) }))
        val key = server.state.accounts.single { it.email == email && it.tenant == tenantId }.key
        accounts.getAccounts().forEach { accounts.updateAccount(it.withMain(false)) }
        db.getAlbumDao().update(AccountDTO(key, email, email, tenantId, "", true, JsonObject().apply {
            addProperty("hasAdminAccess", false); addProperty("hasMasterAccess", false)
        }))
        val login = accountApi.login(Uri.parse("https://${tenant.host}"), RequestLoginDto(value = email, password = password))
        db.getLyricsDao().upsert(TokenDto(key, login.token.access, login.token.refresh))
        key
    }

    /** A view model as the graph hands it out: with the app's string provider. */
    fun <T : BaseViewModel> viewModel(vm: T): T = vm.apply { textFormatter = strings }

    fun close() {
        db.close()
        server.close()
    }
}

/** Runs the main looper until [read] gives a value, the network answering on its own threads meanwhile. */
var debug: () -> String = { "" }
fun <T : Any> awaitValue(timeoutMs: Long = 10_000, read: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        if (System.currentTimeMillis() > end) throw AssertionError("no value within $timeoutMs ms" + debug())
        Thread.sleep(20)
    }
}
