package community

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.i18n.DictionaryStringProvider
import filedownloader.InternalFileDownloader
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubs.server.QubeServer

/** One signed-in account of tenant-a on the app's own clients, against the server stand-in. */
class Community(
    email: String = "learner@qube.test", password: String = "learner-pass", key: String = "acc-a-learner", name: String = "Kim Learner",
    master: Boolean = false,
) {
    val server = QubeServer.start()
    val context: Context = ApplicationProvider.getApplicationContext()
    val db: AppDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    val main: retrofit2.Retrofit = ApiClientFactory.buildClient(listOf(
        BaseUrlInterceptor(db.getFavoriteDao(), db.getAlbumDao()), AuthorizationInterceptor(), ErrorInterceptor(context),
    ))
    private val hub = ApiClientFactory.buildClient(listOf(ErrorInterceptor(context)))
    val tokens = TokenProviderImpl(db.getAlbumDao(), db.getFavoriteDao(), db.getLyricsDao(), hub.create(AccountAuthAPI::class.java),
        context, Dispatchers.IO)

    init {
        runBlocking {
            db.getFavoriteDao().upsert(TenantDto("tenant-a", "Alpha Academy", "", "", "tenant-a.qube.test", null, "ACTIVE", JsonObject()))
            db.getAlbumDao().update(AccountDTO(key, email, name, "tenant-a", "", true, JsonObject().apply {
                addProperty("hasAdminAccess", false)
                addProperty("hasMasterAccess", master)
            }))
            val login = main.create(AccountAPI::class.java)
                .login(Uri.parse("https://tenant-a.qube.test"), RequestLoginDto(value = email, password = password))
            db.getLyricsDao().upsert(TokenDto(key, login.token.access, login.token.refresh))
        }
    }

    inline fun <reified T> api(): T = main.create(T::class.java)

    fun <T : BaseViewModel> ready(vm: T): T = vm.also { it.textFormatter = DictionaryStringProvider(context, InternalFileDownloader(context)) }

    fun close() {
        db.close()
        server.close()
    }
}

/** Runs the main looper until [done] holds (the view models work on the main dispatcher, the calls on OkHttp's threads). */
var lastState: (() -> String)? = null

fun awaitMain(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" + (lastState?.invoke() ?: "") }
        Thread.sleep(10)
    }
}

/** Everything [flow] emits from now on, collected on the main thread. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun <T> collected(flow: kotlinx.coroutines.flow.Flow<T>): List<T> {
    val seen = java.util.Collections.synchronizedList(mutableListOf<T>())
    kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main.immediate) { flow.collect { seen += it } }
    return seen
}

/** What a list shows of [flow]'s pages: the items a paged list adapter holds, loaded on the main thread. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun <T : Any> paged(flow: kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<T>>): androidx.paging.AsyncPagingDataDiffer<T> {
    val differ = androidx.paging.AsyncPagingDataDiffer(
        object : androidx.recyclerview.widget.DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        },
        object : androidx.recyclerview.widget.ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        },
        kotlinx.coroutines.Dispatchers.Main, kotlinx.coroutines.Dispatchers.Main,
    )
    kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main.immediate) {
        flow.collect { launch { differ.submitData(it) } }
    }
    return differ
}
