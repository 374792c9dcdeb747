package player.starplayer

import analytics2.PlayerEventListener
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.error3.MessageException
import app.i18n.DictionaryStringProvider
import app.media2.PlayerType
import app.player3.PlayerState
import com.melroren.qube.R
import filedownloader.InternalFileDownloader
import galvavik.video.viewmodel.VideoLessonRoom
import galvavik.video.viewmodel.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** LEARN-10 on the bundled DRM player: its licence check refuses, and the lesson shows the app's own error. */
@RunWith(RobolectricTestRunner::class)
class QubeStarPlayerLicenceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val room = VideoLessonRoom(context)

    @After fun tearDown() = room.close()

    @Test fun `LEARN-10 a StarPlayer lesson is refused by the licence check and the screen shows the app's error`() {
        val vm = room.viewModel().apply { textFormatter = DictionaryStringProvider(context, InternalFileDownloader(context)) }
        val play = room.play(vm, room.starLesson)
        assertEquals(PlayerType.StarPlayer, play.media.usablePlayer)
        assertEquals("${room.server.url}/media/9003/video.ts", play.media.cdn)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = FrameLayout(activity).also { activity.setContentView(it) }
        val player = QubeStarPlayer()
        player.attachToView(layout, activity)
        player.setMediaSource(PlayerEventListener(mutableStateOf(emptyList()), play.onPositionChanged, mutableStateOf(0L),
            play.onSeekTo, play.onSpeedChanged, mutableStateOf(1f), play.onPlayBackError, play.onPlayBackStateChanged))
        player.setListener(play.media)
        // The device draws a frame (Robolectric renders none): the player is set up on the first one.
        layout.draw(Canvas(Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888)))
        ReflectionHelpers.callInstanceMethod<Unit>(layout.viewTreeObserver, "dispatchOnDraw")

        val error = awaitMain("the error screen") { vm.uiState.value as? PlayerState.Error }
        assertTrue(error.throwable is MessageException)
        assertEquals(context.getString(R.string.datacase_player_unknown_error_message), error.message)
        assertEquals(context.getString(R.string.button_refresh), error.buttonLabel)
        player.prepare()
    }
}
