package app.download

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.melroren.qube.feature.videocontent.service.PlayBackService
import org.robolectric.Robolectric
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.melroren.qube.feature.offline.OfflineActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** OFF-4: offline mode, the offline activity (SCREEN_OFFLINE) with its screens' view models from the graph. */
@RunWith(RobolectricTestRunner::class)
class OfflineModeTest {
    private lateinit var g: OfflineGraph
    private lateinit var playback: PlayBackService
    private val compose = createAndroidComposeRule<OfflineActivity>()

    @get:Rule val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            g = OfflineGraph()
            g.keepTicket101()
            g.downloaded101("l-101-1")
            g.downloaded101("l-101-4")
            // The lesson player binds the playback service, as a device would.
            playback = Robolectric.setupService(PlayBackService::class.java)
            shadowOf(g.context).setComponentNameAndServiceForBindService(ComponentName(g.context, PlayBackService::class.java),
                playback.onBind(Intent()))
        }
    }).around(compose)

    @After fun tearDown() {
        playback.onDestroy()
        shadowOf(Looper.getMainLooper()).idle()
        g.close()
    }

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.mainClock.advanceTimeBy(50)
            Thread.sleep(10)
        }
    }

    @Test fun `OFF-4 LEARN-17 offline mode lists the downloads and opens a downloaded lesson in its klass room`() {
        await("the downloads list") { compose.onAllNodes(hasText("Lesson l-101-4")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Lesson l-101-1").assertExists()

        compose.onNodeWithText("Lesson l-101-4").performClick()
        await("the offline lesson's player") { compose.onAllNodes(hasTestTag("player_controller")).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodes(hasText("Lesson l-101-1")).fetchSemanticsNodes().isEmpty())
        assertNotNull(playback.player)
    }
}
