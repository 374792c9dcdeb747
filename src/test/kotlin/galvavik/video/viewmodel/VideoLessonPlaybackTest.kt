package galvavik.video.viewmodel

import analytics2.PlayerEventListener
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.account2.AnalyticsTracker
import app.availability.ServiceAvailabilityImpl
import app.boarddata.BoardItemDataSource
import app.datastore.DataStoreHelperImpl
import app.download4.DownloadedVideoLesson
import app.error3.AppException
import app.klass.model.DownloadSettingKey
import app.klass.model.KlassTicketToken
import app.klass.model.OnlineGalvaVik
import app.lesson.download.LessonPlaybackTracker
import app.lesson.download.WifiOnlyVideoGuard
import app.media.cookie.PlayerController2
import app.network.ApiClientFactory
import app.network.interceptor.AuthorizationInterceptor
import app.network.interceptor.BaseUrlInterceptor
import app.network.interceptor.ErrorInterceptor
import app.offline.dto.AccountDTO
import app.offline.dto.TenantDto
import app.offline.dto.TokenDto
import app.player3.PlayerState
import app.ticket.TicketTokenProviderImpl
import app.ticket.TokenProviderImpl
import app.upload3.UploadRequestBuilder
import com.google.gson.JsonObject
import com.melroren.qube.data.network.retrofit.api.account.AccountAPI
import com.melroren.qube.data.network.retrofit.api.account.AccountAuthAPI
import com.melroren.qube.data.network.retrofit.api.content.HubContentAPI
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI
import com.melroren.qube.data.network.retrofit.api.inventory.request.KlassTicketSetActiveRequest
import com.melroren.qube.data.network.retrofit.api.account.request.RequestLoginDto
import com.melroren.qube.data.room.AppDatabase
import consumption2.ConsumptionGateway
import data.lesson.LessonRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lesson2.Lesson
import lesson2.PlaybackState2
import lesson2.VideoConsumption
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.QubeServer
import ui.DeviceRepository
import ui.SignRepositoryImpl
import ui.VideoMetaDataRepositoryImpl

/** LEARN-10: a video lesson's metadata, its signed cookies and the ExoPlayer path, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class VideoLessonPlaybackTest {
    private val server = QubeServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: AppDatabase
    private lateinit var hub: HubContentAPI
    private lateinit var tokens: TokenProviderImpl
    private lateinit var ticketTokens: TicketTokenProviderImpl
    private lateinit var lesson: Lesson
    private val reported = ArrayList<String>()

    /** Records what the view model hands to the consumption port (its service is the content area's). */
    private val consumption = object : ConsumptionGateway {
        override fun setRatio(ratio: Float) { reported += "speed $ratio" }
        override suspend fun consume(lesson: DownloadedVideoLesson) = Unit
        override suspend fun publish(galvaVik: OnlineGalvaVik, accountKey: String, lesson: Lesson) {
            reported += "lesson ${lesson.key} ${accountKey == ticketTokens.ticketToken.accessToken}"
        }
        override suspend fun loadConsumption(lessonId: Long, downloaded: Boolean): VideoConsumption? {
            reported += "position"
            return null
        }
        override fun reset() { reported += "reset" }
    }

    private val galvaVik = OnlineGalvaVik("00000000-0000-4000-8000-000000000101", 101, "Kotlin", "", null, emptyList()).apply {
        setConfig(DownloadSettingKey.DefaultSpeed, 1.25f)
        setConfig(DownloadSettingKey.EnableBackgroundPlay, false)
        setConfig(DownloadSettingKey.EnablePictureInPicture, true)
        setConfig(DownloadSettingKey.EnableUsingCellularDataAlert, false)
        setConfig(DownloadSettingKey.EnableVideoPlayableOnlyWifi, false)
    }

    @Before fun setUp() = runBlocking {
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        db.getFavoriteDao().upsert(TenantDto("tenant-a", "Alpha", "", "", "tenant-a.qube.test", null, "ACTIVE", JsonObject()))
        db.getAlbumDao().update(AccountDTO("acc-a-learner", "learner@qube.test", "Kim", "tenant-a", "", true, JsonObject()))
        val main = ApiClientFactory.buildClient(listOf(
            BaseUrlInterceptor(db.getFavoriteDao(), db.getAlbumDao()), AuthorizationInterceptor(), ErrorInterceptor(context),
        ))
        val hubClient = ApiClientFactory.buildClient(listOf(ErrorInterceptor(context)))
        val login = main.create(AccountAPI::class.java)
            .login(Uri.parse("https://tenant-a.qube.test"), RequestLoginDto(value = "learner@qube.test", password = "learner-pass"))
        db.getLyricsDao().upsert(TokenDto("acc-a-learner", login.token.access, login.token.refresh))
        tokens = TokenProviderImpl(db.getAlbumDao(), db.getFavoriteDao(), db.getLyricsDao(), hubClient.create(AccountAuthAPI::class.java),
            context, Dispatchers.IO)
        val inventory = main.create(InventoryAPI::class.java)
        hub = main.create(HubContentAPI::class.java)
        val room = inventory.klassTicketSetActive(101, KlassTicketSetActiveRequest(galvaVik.klassTicketKey), tokens.fetchUserId())
        ticketTokens = TicketTokenProviderImpl(db.getAlbumDao(), db.getFavoriteDao(), tokens, UploadRequestBuilder(OkHttpClient()), Dispatchers.IO)
        ticketTokens.handleRequest(KlassTicketToken(room.ticketToken.accessToken, room.ticketToken.refreshToken))
        lesson = LessonRepositoryImpl(inventory, tokens, Dispatchers.IO).submit(101, "ch-101-1", room.ticketToken.accessToken)[0]
    }

    @After fun tearDown() {
        db.close()
        server.close()
    }

    private fun <T : Any> awaitMain(what: String, read: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test fun `LEARN-10 a video lesson loads its metadata, and the ExoPlayer prepares its media URL with the signed cookie`() {
        val device = DeviceRepository(context, ServiceAvailabilityImpl(context), DataStoreHelperImpl(context), Dispatchers.IO)
        val metadata = VideoMetaDataRepositoryImpl(hub, tokens, Dispatchers.IO)
        val vm = VideoLessonViewModel(
            galvaVik,
            WifiOnlyVideoGuard(device),
            SignRepositoryImpl(hub, tokens, Dispatchers.IO),
            consumption,
            device,
            object : BoardItemDataSource { override suspend fun fetchBoardItem(boardId: Long) = metadata.find(boardId) },
            LessonPlaybackTracker(AnalyticsTracker()),
            ticketTokens,
        )
        val scope = CoroutineScope(Dispatchers.Main)
        var state: PlayerState = PlayerState.Loading
        scope.launch { vm.uiState.collect { state = it } }
        vm.onLessonChanged(lesson)
        val play = awaitMain("the play state") { state as? PlayerState.Play }

        assertEquals("${server.url}/media/9001/master.m3u8", play.media.cdn)
        assertEquals(listOf("자동", "720p", "360p"), play.media.resolution.map { it.label })
        assertEquals(1.25f, play.media.defaultSpeed)
        assertTrue(play.isEnablePictureInPicture && !play.isEnableBackgroundPlay)
        assertEquals(listOf("lesson l-101-1 true"), reported)
        val cookie = play.signedCookieResolver(play.media.videoId)
        assertTrue(cookie, cookie.startsWith("Qube-Media-Policy="))

        val player = PlayerController2()
        val errors = ArrayList<AppException>()
        val states = ArrayList<PlaybackState2>()
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        player.attachToView(FrameLayout(activity), activity)
        player.setMediaSource(PlayerEventListener(mutableStateOf(emptyList()), play.onPositionChanged, mutableStateOf(0L),
            play.onSeekTo, play.onSpeedChanged, mutableStateOf(1f), { errors += it }, { states += it; play.onPlayBackStateChanged(it) }))
        player.setTimeFormatter(play.signedCookieResolver)
        player.setListener(play.media)
        awaitMain("the player to read the stream") { states.takeIf { errors.isNotEmpty() || PlaybackState2.PLAYING in states } }
        assertEquals(emptyList<AppException>(), errors)
        assertTrue("position" in reported)
        player.prepare()
        scope.cancel()
    }
}
