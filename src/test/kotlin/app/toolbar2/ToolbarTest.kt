package app.toolbar2

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.alertdialog.ResourceProvider
import app.i18n.DictionaryStringProvider
import datacase.ui.ErrorView
import filedownloader.InternalFileDownloader
import java.net.UnknownHostException
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ToolbarTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun `the toolbar's back arrow goes back through the activity's back dispatcher`() {
        var backs = 0
        rule.runOnUiThread {
            rule.activity.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() { backs++ }
            })
        }
        rule.setContent { Toolbar(title = "Downloads") }
        rule.onNodeWithText("Downloads").assertIsDisplayed()
        rule.onNodeWithTag("toolbar_left_icon").performClick()
        rule.waitForIdle()
        assertEquals(1, backs)
    }

    @Test
    fun `a data case for an unreachable host asks to check the network, and its button retries`() {
        var retries = 0
        rule.setContent {
            val context = LocalContext.current
            CompositionLocalProvider(ResourceProvider provides DictionaryStringProvider(context, InternalFileDownloader(context))) {
                ErrorView(contentPadding = PaddingValues(), error = UnknownHostException("api"), onRetry = { retries++ })
            }
        }
        rule.onNodeWithText("Check your network connection and try again.").assertIsDisplayed()
        rule.onNodeWithTag("data_case_button").performClick()
        rule.waitForIdle()
        assertEquals(1, retries)
    }
}
