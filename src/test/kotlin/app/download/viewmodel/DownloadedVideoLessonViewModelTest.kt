package app.download.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config.GlobalConfiguration
import app.download.port.LessonDownloadStore
import app.download4.DownloadedVideoLesson
import app.i18n.DictionaryStringProvider
import app.klass.model.DownloadSettingKey
import app.klass.model.MelvoVo
import app.klass.model.OnlineGalvaVik
import app.media2.PlayerType
import app.repository2.ResultHandler
import app.ui.event.ShowAlertEvent
import app.videoplayer.state.PlayerState
import com.melroren.qube.R
import consumption2.ConsumptionGateway
import filedownloader.InternalFileDownloader
import galvavik.video.viewmodel.awaitMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lesson.download.DownloadState as NotPlayable
import lesson2.DownloadState
import lesson2.Lesson
import lesson2.LessonConfigurationKey
import lesson2.LessonContent.VideoContent.PlayerKind
import lesson2.PlaybackState2
import lesson2.VideoConsumption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * OFF-7: the downloaded lesson's player model, on its ports (the play-prepare check, the playback
 * settings and the consumption report are the offline and content areas'; here they record).
 */
@RunWith(RobolectricTestRunner::class)
class DownloadedVideoLessonViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val scope = CoroutineScope(Dispatchers.Main)
    private val calls = ArrayList<String>()
    private val lesson = DownloadedVideoLesson(
        "acc-a-learner", "00000000-0000-4000-8000-000000000101", "l-101-1", "Hello, Kotlin", Date(0), 9001, 60,
        "https://cdn.example/media/9001/master.m3u8", "/files/downloads/9001", "thumb-9001.png", 1024, 100f,
        PlayerKind.Airklass, DownloadState.Completed, Date(System.currentTimeMillis() + 86_400_000),
        mapOf(LessonConfigurationKey.UseSpeedRate to false),
    )
    private val klass = MelvoVo("00000000-0000-4000-8000-000000000101", 101, "Kotlin Basics").apply {
        setConfig(DownloadSettingKey.DefaultSpeed, 1.25f)
    }
    private val settings = object : LessonDownloadStore {
        override suspend fun save(configuration: GlobalConfiguration) = Unit
        override fun observe(): Flow<GlobalConfiguration> = flowOf(GlobalConfiguration(1.25f, true, false, true, false, false))
        override suspend fun load() = GlobalConfiguration(1.25f, true, false, true, false, false)
    }
    private val consumption = object : ConsumptionGateway {
        override fun setRatio(ratio: Float) { calls += "speed $ratio" }
        override suspend fun consume(lesson: DownloadedVideoLesson) = Unit
        override suspend fun publish(galvaVik: OnlineGalvaVik, accountKey: String, lesson: Lesson) = Unit
        override suspend fun loadConsumption(lessonId: Long, downloaded: Boolean): VideoConsumption? {
            calls += "position $lessonId $downloaded"
            return null
        }
        override fun reset() { calls += "reset" }
    }

    private fun viewModel(prepare: suspend (DownloadedVideoLesson) -> Unit) = DownloadedVideoLessonViewModel(
        lesson, klass, consumption, settings,
        object : ResultHandler { override suspend fun handle(data: DownloadedVideoLesson) = prepare(data) },
    ).apply {
        textFormatter = DictionaryStringProvider(context, InternalFileDownloader(context))
        scope.launch { uiState.collect { } }
    }

    @After fun tearDown() = scope.cancel()

    @Test fun `OFF-7 a downloaded lesson is checked, then plays its file with the app's settings and reports its positions`() {
        val vm = viewModel { calls += "prepare ${it.lessonKey}" }
        val play = awaitMain("the play state") { vm.uiState.value as? PlayerState.Play }

        assertEquals("prepare l-101-1", calls.first())
        assertEquals(PlayerType.ExoPlayer, play.media.usablePlayer)
        assertTrue(play.media.isDownloaded)
        assertEquals("/files/downloads/9001" to "https://cdn.example/media/9001/master.m3u8", play.media.localPath to play.media.cdn)
        assertEquals(1.25f to false, play.media.defaultSpeed to play.media.isEnableSpeedChange)
        assertTrue(play.isEnableBackgroundPlay && !play.isEnablePictureInPicture)

        play.onPositionChanged(10_000, false)
        play.onSeekTo(30_000)
        awaitMain("the reports") { calls.takeIf { "reset" in it } }
        assertEquals(listOf("position 10000 false", "reset"), calls.drop(1))

        play.onPlayBackStateChanged(PlaybackState2.ENDED)
        val ended = awaitMain("the ended state") { vm.uiState.value as? PlayerState.Ended }
        ended.onClickReplay()
        awaitMain("the replay") { vm.uiState.value as? PlayerState.Play }
        assertEquals(2, calls.count { it.startsWith("prepare") })
    }

    @Test fun `OFF-7 a downloaded lesson the server no longer allows says so and goes back`() {
        val alerts = ArrayList<ShowAlertEvent>()
        val vm = viewModel { delay(100); throw NotPlayable.Paused() }
        scope.launch { vm.alertFlow.collect { alerts += it } }
        val alert = awaitMain("the alert") { alerts.firstOrNull() }
        assertEquals(context.getString(R.string.dialog_state_private_video_title), alert.title)
        assertTrue(vm.uiState.value is PlayerState.Loading)
        var back = false
        scope.launch { vm.navigateBackFlow.collect { back = true } }
        awaitMain("subscribed") { true }
        alert.positiveButtonClick!!()
        awaitMain("back") { true.takeIf { back } }
    }
}
