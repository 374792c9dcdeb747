package content

import account.repository.LocalAccountRepository
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.account2.AuthAdapter
import app.auth.service.GetCurrentTenantWebUrlWithSSOTokenService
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
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI
import com.melroren.qube.data.room.AppDatabase
import filedownloader.InternalFileDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubs.server.QubeServer
import tenant.logic.GetCurrentTenantLogic

/**
 * The learner of tenant-a logged in on the app's own clients (tenant and account stored in Room, tokens from the server
 * stand-in's login), for the content jobs' view models.
 */
class ContentBackend(email: String = "learner@qube.test", password: String = "learner-pass") {
    val server = QubeServer.start()
    val context = ApplicationProvider.getApplicationContext<Context>()
    val db: AppDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    val main = ApiClientFactory.buildClient(listOf(
        BaseUrlInterceptor(db.getFavoriteDao(), db.getAlbumDao()), AuthorizationInterceptor(), ErrorInterceptor(context),
    ))
    val hub = ApiClientFactory.buildClient(listOf(ErrorInterceptor(context)))
    val tokens = TokenProviderImpl(db.getAlbumDao(), db.getFavoriteDao(), db.getLyricsDao(), hub.create(AccountAuthAPI::class.java),
        context, Dispatchers.IO)
    val inventory: InventoryAPI = main.create(InventoryAPI::class.java)
    val accounts = LocalAccountRepository(db.getAlbumDao(), Dispatchers.IO)
    val tenants = LocalTenantRepository(db.getFavoriteDao())
    val currentTenant = GetCurrentTenantLogic(accounts, tenants)
    val tenantWebUrl = GetCurrentTenantWebUrlWithSSOTokenService(currentTenant, AuthAdapter(main.create(AccountAPI::class.java), tokens))
    val strings = DictionaryStringProvider(context, InternalFileDownloader(context))

    init {
        runBlocking {
            val features = JsonObject().apply {
                addProperty("useQnA", true); addProperty("useAnnouncement", true); addProperty("useQRCheckIn", true)
                addProperty("useCourse", true); addProperty("useMobileApp", true)
            }
            db.getFavoriteDao().upsert(TenantDto("tenant-a", "Alpha Academy", "https://logo/a.png", "https://logo/a-dark.png",
                "tenant-a.qube.test", null, "ACTIVE", features))
            val key = server.state.accounts.single { it.email == email && it.tenant == "tenant-a" }.key
            db.getAlbumDao().update(AccountDTO(key, email, "Learner", "tenant-a", "", true, JsonObject().apply {
                addProperty("hasAdminAccess", false); addProperty("hasMasterAccess", false)
            }))
            val login = main.create(AccountAPI::class.java)
                .login(Uri.parse("https://tenant-a.qube.test"), RequestLoginDto(value = email, password = password))
            db.getLyricsDao().upsert(TokenDto(key, login.token.access, login.token.refresh))
        }
    }

    /** A view model as the graph hands it out: with the app's string provider. */
    fun <T : BaseViewModel> viewModel(vm: T): T = vm.apply {
        textFormatter = strings
        viewModels.put("vm${viewModels.keys().size}", this)
    }

    private val viewModels = ViewModelStore()

    fun close() {
        viewModels.clear()
        shadowOf(Looper.getMainLooper()).idle()
        db.close()
        server.close()
    }
}

/** Runs the main looper until [read] gives a value, the network answering on its own threads meanwhile. */
fun <T : Any> awaitValue(timeoutMs: Long = 30_000, read: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        if (System.currentTimeMillis() > end) throw AssertionError("no value within $timeoutMs ms")
        Thread.sleep(20)
    }
}
