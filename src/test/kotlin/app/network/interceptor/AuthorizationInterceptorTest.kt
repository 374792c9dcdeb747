package app.network.interceptor

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class AuthorizationInterceptorTest {
    private val server = MockWebServer()
    private val client = OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor()).build()

    @Before fun start() = server.start()
    @After fun stop() = server.shutdown()

    private fun sentAuthorization(token: String?): String? {
        server.enqueue(MockResponse().setBody("{}"))
        val request = Request.Builder().url(server.url("/rest/account/me"))
            .apply { token?.let { header("Authorization", it) } }.build()
        client.newCall(request).execute().close()
        return server.takeRequest().getHeader("Authorization")
    }

    @Test fun `an account token goes out with the Qube-token scheme, no token as None`() {
        assertEquals("Qube-token abc.def", sentAuthorization("abc.def"))
        assertEquals("None", sentAuthorization(null))
    }
}
