package app.ticket

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.error4.RefreshTokenExpiredException
import app.network.ApiClientFactory
import app.network.interceptor.ErrorInterceptor
import app.offline.dto.AccountDTO
import app.offline.dto.TenantDto
import app.offline.dto.TokenDto
import com.google.gson.JsonObject
import com.melroren.qube.data.network.retrofit.api.account.AccountAuthAPI
import com.melroren.qube.data.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class TokenProviderImplTest {
    private val server = MockWebServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: AppDatabase
    private lateinit var provider: TokenProviderImpl

    private fun jwt(exp: Long) = "h." + Base64.getUrlEncoder().withoutPadding()
        .encodeToString("""{"exp":$exp}""".toByteArray()) + ".s"

    private val now get() = System.currentTimeMillis() / 1000

    @Before fun setUp() {
        server.start()
        System.setProperty("qube.server", server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        runBlocking {
            db.getFavoriteDao().upsert(TenantDto("t1", "Tenant A", "logo", "", "tenant-a.qube.test", null, "ACTIVE", JsonObject()))
            db.getAlbumDao().update(AccountDTO("acc1", "a@b.c", "A", "t1", "", true, JsonObject().apply {
                addProperty("hasAdminAccess", false)
                addProperty("hasMasterAccess", false)
            }))
        }
        val hub = ApiClientFactory.buildClient(listOf(ErrorInterceptor(context))).create(AccountAuthAPI::class.java)
        provider = TokenProviderImpl(db.getAlbumDao(), db.getFavoriteDao(), db.getLyricsDao(), hub, context, Dispatchers.IO)
    }

    @After fun tearDown() {
        System.clearProperty("qube.server")
        db.close()
        server.shutdown()
    }

    @Test fun `an access token about to expire is refreshed on the tenant host and stored`() = runBlocking {
        val fresh = jwt(now + 3600)
        db.getLyricsDao().upsert(TokenDto("acc1", jwt(now + 10), jwt(now + 86400)))
        server.enqueue(MockResponse().setBody("""{"accessToken":"$fresh","refreshToken":"${jwt(now + 90000)}"}"""))
        assertEquals(fresh, provider.fetchUserId())
        val request = server.takeRequest()
        assertEquals("POST /rest/account/refresh HTTP/1.1", request.requestLine)
        assertEquals("tenant-a.qube.test", request.getHeader("Host"))
        assertEquals(fresh, db.getLyricsDao().findById("acc1")!!.accessToken)
    }

    @Test fun `a refused refresh of an access token about to expire ends the session and deletes the token`() = runBlocking {
        db.getLyricsDao().upsert(TokenDto("acc1", jwt(now + 10), jwt(now + 86400)))
        server.enqueue(MockResponse().setResponseCode(401)
            .setBody("""{"code":"account.refresh_token.already_use","message":"Refresh token used"}"""))
        try {
            provider.fetchUserId()
            fail("a refused refresh cannot give an access token")
        } catch (e: RefreshTokenExpiredException) {
        }
        assertNull(db.getLyricsDao().findById("acc1"))
    }

    @Test fun `an expired refresh token ends the session and deletes the token`() = runBlocking {
        db.getLyricsDao().upsert(TokenDto("acc1", jwt(now - 10), jwt(now - 5)))
        try {
            provider.fetchUserId()
            fail("an expired refresh token cannot give an access token")
        } catch (e: RefreshTokenExpiredException) {
        }
        assertNull(db.getLyricsDao().findById("acc1"))
        assertEquals(0, server.requestCount)
    }
}
