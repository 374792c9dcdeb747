package analytics2

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import app.alertdialog.LocalSnackBarHostState
import app.alertdialog.ResourceProvider
import app.errorhandle.compose.GlobalError
import app.galvavik.sheet.SheetItem
import com.melroren.qube.feature.videocontent.service.PlayBackService
import galvavik.video.viewmodel.VideoLessonRoom
import galvavik.video.viewmodel.awaitMain
import lesson2.PlaybackState2
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uf.AppContext

/** LEARN-10's token-expiry rule: the playback service releases the player screen's player (the job: galvavik/video/VideoLessonJobTest). */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenServiceTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private val app = ApplicationProvider.getApplicationContext<AppContext>()
    private val room = VideoLessonRoom(app)
    private val service = Robolectric.setupService(PlayBackService::class.java)

    @After fun tearDown() {
        room.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun show(play: app.player3.PlayerState.Play, type: playback.PlaybackType) = compose.setContent {
        CompositionLocalProvider(
            ResourceProvider provides room.graph.fileStorageProvider.get(),
            LocalSnackBarHostState provides SnackbarHostState(),
        ) {
            PlayerScreen(
                media = play.media, isFullScreen = type != playback.PlaybackType.TypeA, enablePictureInPicture = false,
                enableBackgroundPlay = false, signedCookieResolver = play.signedCookieResolver,
                onPlayBackStateChanged = play.onPlayBackStateChanged, onSeekTo = play.onSeekTo, onSpeedChanged = play.onSpeedChanged,
                onPlayBackError = play.onPlayBackError, onPositionChanged = play.onPositionChanged, playBackType = type,
                sheetItems = listOf(SheetItem.NOTICE), onSheetItemClick = {}, onResolutionChanged = {},
            )
        }
    }

    @Test fun `LEARN-10 an expired ticket token releases the player`() {
        val vm = room.viewModel()
        val play = room.play(vm)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayBackService::class.java), service.onBind(Intent()))
        show(play, playback.PlaybackType.TypeA)
        awaitMain("playing") { true.takeIf { vm.playBackState.value == PlaybackState2.PLAYING } }
        AppContext.report(GlobalError.TICKET_TOKEN_REFRESH_EXPIRED)
        awaitMain("the player released") { true.takeIf { service.notificationHelper == null || service.notificationHelper?.session == null } }
        assertNull(service.notificationHelper?.session)
    }
}
