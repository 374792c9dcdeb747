package content

import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.alertdialog.LocalWebViewBridge
import app.webview.WebViewBridge
import compose.support.showUrl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A lesson's web page in the app's web view, talking to the app through the web view bridge. */
@RunWith(AndroidJUnit4::class)
class WebContentTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()
    private val backend = ContentBackend()

    @After fun tearDown() = backend.close()

    private fun webView(): WebView {
        fun find(v: android.view.View): WebView? = v as? WebView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(rule.activity.window.decorView)!!
    }

    @Test fun `LEARN-13 a lesson page loads with the bridge, gets a fresh access token and is held to the paths it allows`() {
        // The bridge the main activity gets from the graph and hands to its screens.
        val bridge = backend.graph.boardAttachmentDownloadServiceProvider.get()
        rule.setContent {
            CompositionLocalProvider(LocalWebViewBridge provides bridge) {
                showUrl("https://tenant-a.qube.test/app/page/reading")
            }
        }
        rule.waitForIdle()
        val page = shadowOf(webView())
        assertEquals("https://tenant-a.qube.test/app/page/reading", page.lastLoadedUrl)
        val port = page.getJavascriptInterface("webViewBridge") as WebViewBridge
        assertEquals(runBlocking { backend.tokens.fetchUserId() }, port.getAccessToken())

        port.refreshAccessToken("""{"callbackId":"c1"}""")
        rule.waitForIdle()
        val script = page.lastEvaluatedJavascript
        assertTrue(script, script.startsWith("javascript:window.webViewPort.callback(") && script.contains("c1"))

        port.initialize("""{"allowedPath":["/app/page/.*"]}""")
        rule.waitForIdle()
        val client = page.webViewClient
        val blocked = android.net.Uri.parse("https://tenant-a.qube.test/admin")
        val allowed = android.net.Uri.parse("https://tenant-a.qube.test/app/page/next")
        assertTrue(client.shouldOverrideUrlLoading(webView(), request(blocked)))
        assertEquals(false, client.shouldOverrideUrlLoading(webView(), request(allowed)))
    }

    private fun request(uri: android.net.Uri) = object : android.webkit.WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
