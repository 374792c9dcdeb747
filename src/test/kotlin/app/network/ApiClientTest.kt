package app.network

import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.error.ApiException
import app.errorhandle.compose.GlobalError
import app.network.interceptor.AuthorizationInterceptor
import app.network.interceptor.BaseUrlInterceptor
import app.network.interceptor.ErrorInterceptor
import app.network.interceptor.HeaderInterceptor
import app.network.interceptor.LoggingInterceptor
import app.offline.dto.AccountDTO
import app.offline.dto.TenantDto
import app.sync.SyncStateStore
import com.google.gson.JsonObject
import com.melroren.qube.data.network.retrofit.api.account.AccountAPI
import com.melroren.qube.data.network.retrofit.api.account.request.RequestLoginDto
import com.melroren.qube.data.room.AppDatabase
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uf.AppContext

/** The main Retrofit stack as the app builds it, against a local server set by `qube.server`. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val server = MockWebServer()
    private lateinit var db: AppDatabase
    private lateinit var api: AccountAPI

    private val device = object : SyncStateStore {
        override suspend fun readToken(): String? = null
        override fun clear() {}
        override suspend fun checkReady() = true
        override fun resume() {}
        override fun sync() {}
        override fun isSynced() = true
        override fun isPaused() = false
        override fun isEnabled() = true
        override fun getLabel() = "device-1"
    }

    @Before fun setUp() {
        server.start()
        System.setProperty("qube.server", server.url("/").toString())
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        runBlocking {
            db.getFavoriteDao().upsert(TenantDto("t1", "Tenant A", "logo", "", "tenant-a.qube.test", null, "ACTIVE", JsonObject()))
            db.getAlbumDao().update(AccountDTO("acc1", "a@b.c", "A", "t1", "", true, JsonObject()))
        }
        val retrofit = ApiClientFactory.buildClient(listOf(
            HeaderInterceptor(device), BaseUrlInterceptor(db.getFavoriteDao(), db.getAlbumDao()),
            AuthorizationInterceptor(), ErrorInterceptor(context), HttpLoggingInterceptor(), LoggingInterceptor(),
        ))
        api = retrofit.create(AccountAPI::class.java)
    }

    @After fun tearDown() {
        System.clearProperty("qube.server")
        db.close()
        server.shutdown()
    }

    @Test fun `a call goes to the main account's tenant host with the app headers and the account token`() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"tenantId":"t1","accountKey":"acc1","userId":"u","locale":"ko","displayName":"A","profileImage":"","credit":0,"status":"ACTIVE","email":"a@b.c"}"""))
        val me = api.getAccountInfo(accessToken = "abc.def")
        assertEquals("acc1", me.accountKey)
        val request = server.takeRequest()
        assertEquals("/rest/account/me", request.path)
        assertEquals("tenant-a.qube.test", request.getHeader("Host"))
        assertEquals("Qube-token abc.def", request.getHeader("Authorization"))
        assertEquals("Android", request.getHeader("App-Platform"))
        assertEquals("device-1", request.getHeader("App-Device-ID"))
    }

    @Test fun `the Uri argument of a call is the host it goes to`() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500).setBody("oops"))
        try {
            api.login(Uri.parse("https://tenant-b.qube.test"), RequestLoginDto(value = "a@b.c", password = "pw"))
            fail("a 500 answer is an error")
        } catch (e: java.io.IOException) {
            assertTrue(e.message!!.contains("unknown api error"))
        }
        val request = server.takeRequest()
        assertEquals("tenant-b.qube.test", request.getHeader("Host"))
        assertEquals("POST /rest/account/login HTTP/1.1", request.requestLine)
    }

    @Test fun `a refresh-token error answer throws ApiException and reports the session's end`() = runBlocking {
        val reported = async(start = CoroutineStart.UNDISPATCHED) {
            AppContext().globalErrors(GlobalError.REFRESH_AUTH_TOKEN_EXPIRED).first()
        }
        server.enqueue(MockResponse().setResponseCode(401)
            .setBody("""{"code":"account.refresh_token.not_found","message":"gone","data":{"reason":"x"}}"""))
        try {
            api.getAccountInfo(accessToken = "abc.def")
            fail("a 401 answer is an error")
        } catch (e: ApiException) {
            assertEquals("account.refresh_token.not_found", e.code)
            assertEquals(401, e.status)
            assertEquals("x", e.errorBody!!.asJsonObject.get("reason").asString)
        }
        assertEquals(GlobalError.REFRESH_AUTH_TOKEN_EXPIRED, reported.await())
    }
}
