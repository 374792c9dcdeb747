package community

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.alertdialog.ResourceProvider
import app.privacy.PrivacyPolicyDialog
import auth.AuthGraph
import androidx.compose.runtime.CompositionLocalProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

// No screen of the app opens the privacy dialog (it has no caller), so it is shown on its own.
@RunWith(AndroidJUnit4::class)
class PrivacyTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()
    private val graph = AuthGraph()

    @After fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        graph.close()
    }

    @Test fun `COMM-19 the privacy dialog shows the policy page and its close button dismisses it`() {
        var open by androidx.compose.runtime.mutableStateOf(true)
        val url = graph.server.url + "/app/privacy-policy"
        rule.setContent { CompositionLocalProvider(ResourceProvider provides graph.strings) { if (open) PrivacyPolicyDialog(url) { open = false } } }
        rule.waitForIdle()
        val loaded = webViews().map { shadowOf(it).lastLoadedUrl }
        assertEquals(loaded.toString(), listOf(url), loaded)
        rule.onNodeWithText(graph.strings.getString(com.melroren.qube.R.string.toolbar_policy)).assertExists()
        rule.onNodeWithContentDescription("Close").performClick()
        rule.waitForIdle()
        assertFalse(open)
    }
}

/** The web views of every window (the dialog has its own). */
private fun webViews(): List<android.webkit.WebView> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST") val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<String>
    fun all(view: android.view.View): List<android.view.View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    return names.flatMap { all(global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as android.view.View) }
        .filterIsInstance<android.webkit.WebView>()
}
