package app.download

import analytics.AnalyticsLogger
import android.app.Application
import android.app.Service
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import account.repository.LocalAccountRepository
import app.account2.ConsumeAdapter
import app.consumption2.DownloadConsumeLogic
import app.consumption2.PlayConsumptionLogic
import app.data.download.MiteNiaRepositoryImpl
import app.datastore.DataStoreHelperImpl
import app.download.lesson.DownloadRestartService
import app.download.lesson.VideoLessonDownloadService
import app.download.usecase.DownloadCompletedUseCase
import app.download.usecase.DownloadFailureUseCase
import app.download3.DownloadEntryPoint
import app.klass.model.OnlineGalvaVik
import app.lesson.ConsumptionRepositoryImpl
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
import com.melroren.qube.data.network.retrofit.api.content.HubContentAPI
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI
import com.melroren.qube.data.network.retrofit.api.inventory.request.KlassTicketSetActiveRequest
import com.melroren.qube.data.room.AppDatabase
import com.melroren.qube.player.download.exoplayer.VideoContentDownloadService
import com.melroren.qube.player.download.master.DownloadMasterService
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import data.lesson.LessonRepositoryImpl
import download.master.jobs.JobModule
import galsano.GalsaNoFlow
import java.io.File
import java.lang.reflect.Proxy
import app.download3.DownloadSignedCookieResolver
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.ResolvingDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lesson.download2.SaveDownloadLessonLogic
import lesson2.Lesson
import lesson2.LessonContent
import lesson2.DownloadState
import app.download4.DownloadedVideoLesson
import mitenia.logic.DeleteMiteNiaLogic
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.QubeServer
import ui.DeviceRepository
import ui.KlassTicketTokenRepository
import ui.SignRepositoryImpl
import ui.VideoMetaDataRepositoryImpl
import welletra.repository.WelleTraRepositoryImpl

/**
 * The download part of the app's graph (the same objects app/di builds), over an in-memory database, the app's own
 * clients and the server stand-in, signed in as tenant-a's learner.
 */
class OfflineGraph {
    val server: QubeServer = QubeServer.start()
    val context: Context = ApplicationProvider.getApplicationContext()
    val db: AppDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    val main = ApiClientFactory.buildClient(listOf(
        BaseUrlInterceptor(db.getFavoriteDao(), db.getAlbumDao()), AuthorizationInterceptor(), ErrorInterceptor(context),
    ))
    val hub = ApiClientFactory.buildClient(listOf(ErrorInterceptor(context)))
    val inventory: InventoryAPI = main.create(InventoryAPI::class.java)
    val tokens: TokenProviderImpl
    val events = ArrayList<String>()
    val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsLogger::class.java)) { _, m, _ ->
        events += m.name
    } as AnalyticsLogger

    init {
        runBlocking {
            db.getFavoriteDao().upsert(TenantDto("tenant-a", "Alpha", "", "", "tenant-a.qube.test", null, "ACTIVE", JsonObject()))
            db.getAlbumDao().update(AccountDTO(ACCOUNT, "learner@qube.test", "Kim", "tenant-a", "", true, JsonObject().apply {
                addProperty("hasAdminAccess", false)
                addProperty("hasMasterAccess", false)
            }))
            val login = main.create(AccountAPI::class.java)
                .login(Uri.parse("https://tenant-a.qube.test"), RequestLoginDto(value = "learner@qube.test", password = "learner-pass"))
            db.getLyricsDao().upsert(TokenDto(ACCOUNT, login.token.access, login.token.refresh))
        }
        tokens = TokenProviderImpl(db.getAlbumDao(), db.getFavoriteDao(), db.getLyricsDao(), hub.create(AccountAuthAPI::class.java),
            context, Dispatchers.IO)
    }

    val accounts = LocalAccountRepository(db.getAlbumDao(), Dispatchers.IO)
    val catalog = MiteNiaRepositoryImpl(db.getSongDao(), Dispatchers.IO)
    val welleTra = WelleTraRepositoryImpl(db.getTrackDao(), db.getQueueDao(), db.getHistoryDao(), db.getPlaylistDao(), Dispatchers.IO)
    val ticketTokens = KlassTicketTokenRepository(inventory, tokens, Dispatchers.IO)
    val consumePort = ConsumeAdapter(inventory, tokens)
    val localConsumptions = ConsumptionRepositoryImpl(db.getArtistDao(), Dispatchers.IO)
    val device = DeviceRepository(context, object : app.availability.ServiceAvailability {
        override suspend fun isAvailable() = true
    }, DataStoreHelperImpl(context), Dispatchers.IO)
    val starter = DownloadStarter(context)
    val downloadMetadata = ui.DownloadRepository(inventory, tokens, Dispatchers.IO)
    fun consumeLogic() = DownloadConsumeLogic(accounts, catalog, ticketTokens, consumePort)
    val playConsumption = PlayConsumptionLogic(localConsumptions, consumePort)
    val downloads = VideoLessonDownloadService(consumeLogic(), device, starter, analytics, catalog, downloadMetadata,
        SaveDownloadLessonLogic(accounts, VideoMetaDataRepositoryImpl(main.create(HubContentAPI::class.java), tokens, Dispatchers.IO), catalog))
    val restart = DownloadRestartService(accounts, catalog, starter)
    val deleteLogic = DeleteMiteNiaLogic(catalog, DownloadStarter(context))
    val signRepository = SignRepositoryImpl(main.create(HubContentAPI::class.java), tokens, Dispatchers.IO)

    /** Klass 101's room as the online classroom holds it, with the lessons of its first two chapters. */
    fun klassRoom(klassId: Long = 101, ticket: String = TICKET_101, chapters: List<String> = listOf("ch-101-1", "ch-101-2")):
        Pair<OnlineGalvaVik, List<Lesson>> = runBlocking {
        val room = inventory.klassTicketSetActive(klassId, KlassTicketSetActiveRequest(ticket), tokens.fetchUserId())
        val lessons = chapters.flatMap {
            LessonRepositoryImpl(inventory, tokens, Dispatchers.IO).submit(klassId, it, room.ticketToken.accessToken)
        }
        OnlineGalvaVik(ticket, klassId, "Kotlin Basics", "", null, emptyList()) to lessons
    }

    val chapters = app.data.download.LocalChapterRepository(db.getGenreDao(), Dispatchers.IO)
    val packageOrdering = packages.PackageKeyOrderingRepositoryImpl(db.getHistoryDao(), db.getAlbumDao(), Dispatchers.IO)
    val previews = app.preview.DownloadedPreviewService(accounts, chapters, packageOrdering, welleTra, catalog)
    val checkPlayable = domain.mitenia.service.CheckPlayableMiteNiaService(welleTra, catalog)
    val sync = domain.mitenia.service.MiteNiaSyncToRemoteService(catalog, welleTra, downloadMetadata, accounts)
    val texts = object : app.model.TextFormatter {
        override fun getString(stringResId: Int) = context.getString(stringResId)
        override fun format(stringResId: Int, vararg formatArgs: Any) = context.getString(stringResId, *formatArgs)
    }

    /** What entering klass 101's room leaves in the local ticket store. */
    fun keepTicket101(status: app.galsano.TicketStatus = app.galsano.TicketStatus.ACTIVE) = runBlocking {
        welleTra.sendNotification(welletra.LocalKlassTicket(TICKET_101, 101, "Kotlin Basics", "", status, "수강중", null, null,
            ACCOUNT, false))
    }

    /** A completed download of klass 101's lesson, as the download service leaves it. */
    fun downloaded101(lesson: String, expiresInMs: Long = 86_400_000L) = runBlocking {
        catalog.saveProgress(ACCOUNT, DownloadedVideoLesson(ACCOUNT, TICKET_101, lesson, "Lesson $lesson", java.util.Date(), 1L,
            60L, "", "", "", 10L, 100f, LessonContent.VideoContent.PlayerKind.Airklass, DownloadState.Completed,
            java.util.Date(System.currentTimeMillis() + expiresInMs), emptyMap()))
    }

    /** A completed download row of another ticket, as the download service leaves it. */
    fun stored(ticket: String, lesson: String) = DownloadedVideoLesson(ACCOUNT, ticket, lesson, "Lesson $lesson", java.util.Date(), 1L,
        60L, "", "", "", 10L, 100f, LessonContent.VideoContent.PlayerKind.StarPlayer, DownloadState.Completed,
        java.util.Date(System.currentTimeMillis() + 86_400_000L), emptyMap())

    /** Makes the device's active network Wi-Fi or mobile data (or none). */
    fun network(transport: Int?) {
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val shadow = shadowOf(cm)
        if (transport == null) {
            shadow.setDefaultNetworkActive(false)
            shadow.setActiveNetworkInfo(null)
            return
        }
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(transport)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        if (transport == NetworkCapabilities.TRANSPORT_WIFI) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        shadow.setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** What app/di's ServiceInjector puts into the download services. */
    fun injectInto(service: DownloadMasterService) {
        service.downloadConfig = DownloadCompletedUseCase(consumeLogic(), catalog)
        service.settings = GalsaNoFlow(catalog)
        service.failureUseCase = DownloadFailureUseCase(consumeLogic(), catalog)
        service.downloadLessonRepository = catalog
    }

    /** What app/di's ServiceInjector and the download manager binding (id 158) put into the ExoPlayer download service. */
    fun injectInto(service: VideoContentDownloadService) {
        val resolver = DownloadSignedCookieResolver(ticketTokens, signRepository)
        val upstream = ResolvingDataSource.Factory(DefaultHttpDataSource.Factory().setUserAgent("Qube"), resolver)
        val cache = SimpleCache(File(context.filesDir, "downloads"), NoOpCacheEvictor(), StandaloneDatabaseProvider(context))
        caches += cache
        val factory = DefaultDownloaderFactory(CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstream), Runnable::run)
        service.manager = DownloadManager(context, DefaultDownloadIndex(StandaloneDatabaseProvider(context)), factory).apply {
            maxParallelDownloads = 1
        }
        service.signedCookieProvider = device
        service.downloadSignedCookieResolver = resolver
    }

    val caches = ArrayList<SimpleCache>()

    fun close() {
        caches.forEach { it.release() }
        DownloadService.clearDownloadManagerHelpers()
        db.close()
        server.close()
    }

    companion object {
        const val ACCOUNT = "acc-a-learner"
        const val TICKET_101 = "00000000-0000-4000-8000-000000000101"
        lateinit var current: OfflineGraph
    }
}

/**
 * The application of the service tests: its component hands the services a service component that injects them from
 * [OfflineGraph.current], as app/di's ServiceInjector does from the app's graph.
 */
class OfflineTestApplication : Application(), GeneratedComponentManager<Any> {
    class Injector : ServiceComponent, JobModule, DownloadEntryPoint, GeneratedComponent {
        override fun inject(downloadMasterService: DownloadMasterService) = OfflineGraph.current.injectInto(downloadMasterService)
        override fun inject(videoContentDownloadService: VideoContentDownloadService) =
            OfflineGraph.current.injectInto(videoContentDownloadService)
    }

    private val component = object : ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
        override fun serviceComponentBuilder() = object : ServiceComponentBuilder {
            override fun service(service: Service) = this
            override fun build(): ServiceComponent = Injector()
        }
    }

    override fun generatedComponent(): Any = component
}
