package com.melroren.qube.data.network

import android.content.Context
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.tenant.LocalTenantRepository
import app.data.tenant.RemoteTenantRepository
import app.galsano.TicketStatus
import app.network.ApiClientFactory
import app.network.interceptor.AuthorizationInterceptor
import app.network.interceptor.BaseUrlInterceptor
import app.network.interceptor.ErrorInterceptor
import app.offline.dto.AccountDTO
import app.offline.dto.TenantDto
import app.offline.dto.TokenDto
import app.ticket.TokenProviderImpl
import com.google.gson.JsonObject
import com.melroren.qube.data.network.retrofit.api.account.AccountAPI
import com.melroren.qube.data.network.retrofit.api.account.AccountAuthAPI
import com.melroren.qube.data.network.retrofit.api.account.request.RequestLoginDto
import com.melroren.qube.data.network.retrofit.api.hub.SharedAPI
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI
import com.melroren.qube.data.network.retrofit.api.inventory.request.ConsumptionRequest
import com.melroren.qube.data.network.retrofit.api.inventory.request.KlassTicketSetActiveRequest
import com.melroren.qube.data.network.retrofit.api.setting.SettingAPI
import com.melroren.qube.data.room.AppDatabase
import consumption.Consumption
import consumption.EventType
import data.lesson.LessonRepositoryImpl
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lesson2.LessonContent
import lesson2.LessonType
import lesson2.QuizConsumption
import lesson2.VideoConsumption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playback.payload.PlayConsumptionPayLoad
import stubs.server.QubeServer
import tenant.TenantStatus

/** The inventory and tenant calls on the app's own clients, against the server stand-in, read into the app's types. */
@RunWith(RobolectricTestRunner::class)
class InventoryApiTest {
    private val server = QubeServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: AppDatabase
    private lateinit var inventory: InventoryAPI
    private lateinit var tokens: TokenProviderImpl
    private lateinit var main: retrofit2.Retrofit
    private lateinit var hub: retrofit2.Retrofit

    @Before fun setUp() = runBlocking {
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        db.getFavoriteDao().upsert(TenantDto("tenant-a", "Alpha", "", "", "tenant-a.qube.test", null, "ACTIVE", JsonObject()))
        db.getAlbumDao().update(AccountDTO("acc-a-learner", "learner@qube.test", "Kim", "tenant-a", "", true, JsonObject()))
        main = ApiClientFactory.buildClient(listOf(
            BaseUrlInterceptor(db.getFavoriteDao(), db.getAlbumDao()), AuthorizationInterceptor(), ErrorInterceptor(context),
        ))
        hub = ApiClientFactory.buildClient(listOf(ErrorInterceptor(context)))
        val login = main.create(AccountAPI::class.java)
            .login(Uri.parse("https://tenant-a.qube.test"), RequestLoginDto(value = "learner@qube.test", password = "learner-pass"))
        db.getLyricsDao().upsert(TokenDto("acc-a-learner", login.token.access, login.token.refresh))
        tokens = TokenProviderImpl(db.getAlbumDao(), db.getFavoriteDao(), db.getLyricsDao(), hub.create(AccountAuthAPI::class.java),
            context, Dispatchers.IO)
        inventory = main.create(InventoryAPI::class.java)
    }

    @After fun tearDown() {
        db.close()
        server.close()
    }

    @Test fun `LEARN-8 LEARN-9 a klass's tickets and a chapter's lessons read into ticket statuses, dates, lesson types and consumption`() = runBlocking {
        val tickets = inventory.getKlassTickets(101, authorization = tokens.fetchUserId()).map { it.toDomain() }
        val active = tickets.single { it.status == TicketStatus.ACTIVE }
        val pass = tickets.single { it.status == TicketStatus.AVAILABLE }
        assertTrue(pass.isPass)
        val days = (active.expiredAt!!.time - System.currentTimeMillis()) / 86_400_000.0
        assertEquals(30.0, days, 0.1)  // the stand-in dates its tickets when its state is made, earlier in a long run
        assertTrue(active.lastUseAt!!.before(Date()))
        // A package's ticket ranks first when a room picks one; a course's ticket is not in a package.
        assertEquals(listOf(true, false), listOf(103L, 105L).map {
            inventory.getKlassTickets(it, authorization = tokens.fetchUserId()).single().toDomain().isInPackage
        })
        // A status the app does not know reads as UNKNOWN.
        server.state.tickets.single { it.key == pass.ticketKey }.status = "PAUSED"
        assertEquals(TicketStatus.UNKNOWN, inventory.getKlassRoomTicket(pass.ticketKey, tokens.fetchUserId()).toDomain(pass.ticketKey).status)

        val room = inventory.klassTicketSetActive(101, KlassTicketSetActiveRequest(active.ticketKey), tokens.fetchUserId())
        val lessons = LessonRepositoryImpl(inventory, tokens, Dispatchers.IO).submit(101, "ch-101-1", room.ticketToken.accessToken)
        assertEquals(listOf(LessonType.VIDEO, LessonType.VIDEO, LessonType.QUIZ), lessons.map { it.type })
        val video = lessons[0].content as LessonContent.VideoContent
        assertEquals(9001L to LessonContent.VideoContent.PlayerKind.Airklass, video.videoId to video.playerType)
        assertEquals(VideoConsumption.ProgressStatus.COMPLETED, (lessons[0].consumption as VideoConsumption).progressStatus)
        assertEquals(VideoConsumption.VideoStatus.IN_PROGRESS, (lessons[1].consumption as VideoConsumption).status)
        assertEquals(QuizConsumption.QuizStatus.SOLVED, (lessons[2].consumption as QuizConsumption).quizStatus)
        assertEquals("slides.png", lessons[0].attachments.single().url.substringAfterLast('-'))
    }

    @Test fun `LEARN-19 a play consumption goes out with its span and the answer shows the lesson completed`() = runBlocking {
        val ticket = "00000000-0000-4000-8000-000000000101"
        val room = inventory.klassTicketSetActive(101, KlassTicketSetActiveRequest(ticket), tokens.fetchUserId())
        val access = room.ticketToken.accessToken
        val play = Consumption(ticket, access, "acc-a-learner", "l-101-2", LessonType.VIDEO, EventType.PLAY, Date(),
            PlayConsumptionPayLoad(0, 90, 1f, 9002, isOffline = false, isLast = true, playedAt = Date()))
        val answer = inventory.postPlayConsume(access, tokens.fetchUserId(), ConsumptionRequest.of(play))
        assertEquals("VIDEO", answer.type)
        assertEquals("COMPLETED", answer.consumption["progressStatus"].asString)
        assertEquals(90, answer.consumption["playedDuration"].asInt)
    }

    @Test fun `AUTH-4 a tenant comes from the hub and its own host, is kept locally and read back with its status`() = runBlocking {
        val remote = RemoteTenantRepository(hub.create(SharedAPI::class.java), main.create(SettingAPI::class.java))
        val beta = remote.loadDownloadedItem("tenant-b")
        assertEquals(TenantStatus.ARCHIVE, beta.status)
        assertEquals("tenant-b.qube.test", beta.baseUrl)
        assertFalse(beta.feature.useQnA)

        val local = LocalTenantRepository(db.getFavoriteDao())
        local.removeDownloadedItem(beta)
        assertEquals(beta, local.loadDownloadedItem("tenant-b"))
        assertEquals(beta, local.observeDownloadedItem("tenant-b").first())
        assertEquals(setOf("tenant-a", "tenant-b"), local.loadDownloadedItems().map { it.id }.toSet())
    }
}
