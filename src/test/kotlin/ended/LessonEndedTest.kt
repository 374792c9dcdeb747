package ended

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.melroren.qube.GlobalApplication
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.alertdialog.ResourceProvider
import app.player3.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class LessonEndedTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun `LEARN-15 the end of a lesson offers replay and the next lesson, each running the player's action`() {
        val taps = mutableListOf<String>()
        rule.setContent {
            CompositionLocalProvider(ResourceProvider provides (ApplicationProvider.getApplicationContext<GlobalApplication>().generatedComponent() as AppComponent).fileStorageProvider.get()) {
                ChapterEndedButtons(uiState = PlayerState.Ended("", { taps += "replay" }, { taps += "next" }, false))
            }
        }
        rule.onNodeWithTag("button_next_lesson").performClick()
        rule.onNodeWithTag("button_replay").performClick()
        rule.waitForIdle()
        assertEquals(listOf("next", "replay"), taps)
    }
}
