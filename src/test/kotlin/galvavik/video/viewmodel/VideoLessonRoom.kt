package galvavik.video.viewmodel

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import app.account2.AnalyticsTracker
import app.availability.ServiceAvailabilityImpl
import app.boarddata.BoardItemDataSource
import app.datastore.DataStoreHelperImpl
import app.download4.DownloadedVideoLesson
import app.klass.model.DownloadSettingKey
import app.klass.model.KlassTicketToken
import app.klass.model.OnlineGalvaVik
import app.lesson.download.LessonPlaybackTracker
import app.lesson.download.WifiOnlyVideoGuard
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
import com.melroren.qube.data.network.retrofit.api.account.request.RequestLoginDto
import com.melroren.qube.data.network.retrofit.api.content.HubContentAPI
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI
import com.melroren.qube.data.network.retrofit.api.inventory.request.KlassTicketSetActiveRequest
import com.melroren.qube.data.room.AppDatabase
import consumption2.ConsumptionGateway
import data.lesson.LessonRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lesson2.Lesson
import lesson2.VideoConsumption
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import stubs.server.QubeServer
import ui.DeviceRepository
import ui.SignRepositoryImpl
import ui.VideoMetaDataRepositoryImpl
import java.time.Duration

/**
 * A learner in klass 101's room on the server stand-in, with its first video lesson and the video
 * lesson view model on the app's own repositories and clients. The consumption port only records
 * what reaches it (its service is the content area's).
 */
class VideoLessonRoom(private val context: Context) {
    val server = QubeServer.start()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    val reported = ArrayList<String>()
    lateinit var ticketTokens: TicketTokenProviderImpl
    lateinit var lesson: Lesson
    /** The StarPlayer lesson of the room's second chapter. */
    lateinit var starLesson: Lesson
    private lateinit var hub: HubContentAPI
    private lateinit var tokens: TokenProviderImpl
    private val scope = CoroutineScope(Dispatchers.Main)

    val galvaVik = OnlineGalvaVik("00000000-0000-4000-8000-000000000101", 101, "Kotlin", "", null, emptyList()).apply {
        setConfig(DownloadSettingKey.DefaultSpeed, 1.25f)
        setConfig(DownloadSettingKey.EnableBackgroundPlay, false)
        setConfig(DownloadSettingKey.EnablePictureInPicture, true)
        setConfig(DownloadSettingKey.EnableUsingCellularDataAlert, false)
        setConfig(DownloadSettingKey.EnableVideoPlayableOnlyWifi, false)
    }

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

    init {
        runBlocking {
            db.getFavoriteDao().upsert(TenantDto("tenant-a", "Alpha", "", "", "tenant-a.qube.test", null, "ACTIVE", JsonObject()))
            db.getAlbumDao().update(AccountDTO("acc-a-learner", "learner@qube.test", "Kim", "tenant-a", "", true, JsonObject()))
            val main = ApiClientFactory.buildClient(listOf(
                BaseUrlInterceptor(db.getFavoriteDao(), db.getAlbumDao()), AuthorizationInterceptor(), ErrorInterceptor(context),
            ))
            val login = main.create(AccountAPI::class.java)
                .login(Uri.parse("https://tenant-a.qube.test"), RequestLoginDto(value = "learner@qube.test", password = "learner-pass"))
            db.getLyricsDao().upsert(TokenDto("acc-a-learner", login.token.access, login.token.refresh))
            tokens = TokenProviderImpl(db.getAlbumDao(), db.getFavoriteDao(), db.getLyricsDao(),
                ApiClientFactory.buildClient(listOf(ErrorInterceptor(context))).create(AccountAuthAPI::class.java), context, Dispatchers.IO)
            val inventory = main.create(InventoryAPI::class.java)
            hub = main.create(HubContentAPI::class.java)
            val room = inventory.klassTicketSetActive(101, KlassTicketSetActiveRequest(galvaVik.klassTicketKey), tokens.fetchUserId())
            ticketTokens = TicketTokenProviderImpl(db.getAlbumDao(), db.getFavoriteDao(), tokens, UploadRequestBuilder(OkHttpClient()), Dispatchers.IO)
            ticketTokens.handleRequest(KlassTicketToken(room.ticketToken.accessToken, room.ticketToken.refreshToken))
            val lessons = LessonRepositoryImpl(inventory, tokens, Dispatchers.IO)
            lesson = lessons.submit(101, "ch-101-1", room.ticketToken.accessToken)[0]
            starLesson = lessons.submit(101, "ch-101-2", room.ticketToken.accessToken)[0]
        }
    }

    fun viewModel(): VideoLessonViewModel {
        val device = DeviceRepository(context, ServiceAvailabilityImpl(context), DataStoreHelperImpl(context), Dispatchers.IO)
        val metadata = VideoMetaDataRepositoryImpl(hub, tokens, Dispatchers.IO)
        return VideoLessonViewModel(
            galvaVik,
            WifiOnlyVideoGuard(device),
            SignRepositoryImpl(hub, tokens, Dispatchers.IO),
            consumption,
            device,
            object : BoardItemDataSource { override suspend fun fetchBoardItem(boardId: Long) = metadata.find(boardId) },
            LessonPlaybackTracker(AnalyticsTracker()),
            ticketTokens,
        )
    }

    /** The view model's state after the lesson is selected, once it is playable. */
    fun play(vm: VideoLessonViewModel, lesson: Lesson = this.lesson): PlayerState.Play {
        scope.launch { vm.uiState.collect { } }
        vm.onLessonChanged(lesson)
        return awaitMain("the play state") { vm.uiState.value as? PlayerState.Play }
    }

    fun close() {
        scope.cancel()
        db.close()
        server.close()
    }
}

/** Runs the main looper (and the clock) until [read] gives a value. */
fun <T : Any> awaitMain(what: String, read: () -> T?): T {
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        read()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}
