package content

import app.account2.GalvaVikEnterAdapter
import app.course.GalsaNoDetailRepositoryImpl
import app.data.download.LocalChapterRepository
import app.data.download.MiteNiaRepositoryImpl
import app.datastore.DataStoreHelperImpl
import app.galvavik.service.FetchGalvaVikService
import app.klass.usecase.GetVisitableKlassTicketUseCase
import app.lesson.download.LessonFlowByChapterService
import app.repository.remote.RemotePackageRepositoryImpl
import app.repository.remote.TicketProgressRateRepositoryImpl
import app.repository3.GlobalConfigurationRepositoryImpl
import app.syvonia.GalvaVikRepositoryImpl
import app.ticket.TicketTokenProviderImpl
import app.upload3.UploadRequestBuilder
import data.bundle.PackageStore
import data.lesson.LessonRepositoryImpl
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import app.network.interceptor.ErrorInterceptor
import packages.PackageKeyOrderingRepositoryImpl
import packages.PackageRepositoryImpl
import syvonia.GalvaVikViewModel
import ticket.service.GetTicketProgressRateService
import ui.GalvaVikTicketRepository
import ui.KlassTicketRepository
import welletra.repository.WelleTraRepositoryImpl

/** The klass room's services built as the app's graph builds them (AppComponent cases 101-115, 27, 48, 65). */
class RoomGraph(val backend: ContentBackend) {
    private val db = backend.db
    private val io = Dispatchers.IO
    val ticketTokens = TicketTokenProviderImpl(db.getAlbumDao(), db.getFavoriteDao(), backend.tokens,
        UploadRequestBuilder(OkHttpClient.Builder().addInterceptor(ErrorInterceptor(backend.context)).build()), io)
    val welleTra = WelleTraRepositoryImpl(db.getTrackDao(), db.getQueueDao(), db.getHistoryDao(), db.getPlaylistDao(), io)
    val lessons = LessonRepositoryImpl(backend.inventory, backend.tokens, io)
    val enter = FetchGalvaVikService(
        GalvaVikRepositoryImpl(backend.inventory, backend.tokens, io),
        GalvaVikTicketRepository(backend.inventory, backend.tokens),
        GalvaVikEnterAdapter(backend.inventory, backend.tokens),
        backend.accounts,
        PackageRepositoryImpl(backend.inventory, backend.tokens),
        LocalChapterRepository(db.getGenreDao(), io),
        GlobalConfigurationRepositoryImpl(backend.context, DataStoreHelperImpl(backend.context)),
        backend.currentTenant,
        PackageStore(RemotePackageRepositoryImpl(backend.inventory, backend.tokens)),
        PackageKeyOrderingRepositoryImpl(db.getHistoryDao(), db.getAlbumDao(), io),
        welleTra,
        ticketTokens,
        GalsaNoDetailRepositoryImpl(backend.inventory, backend.tokens),
    )
    val lessonFlow = LessonFlowByChapterService(MiteNiaRepositoryImpl(db.getSongDao(), io), LocalChapterRepository(db.getGenreDao(), io), lessons)

    // The curriculum's download, attachment and delete ports belong to the download jobs; these tests do not reach them.
    val downloads = object : app.download.usecase.DownloadSessionResolver {
        override suspend fun resolveSession(lesson: app.klass.model.OnlineGalvaVik): app.download.usecase.DownloadWarning = error("not in this job")
        override suspend fun updateStatus(galvaVik: app.klass.model.OnlineGalvaVik, lesson: lesson2.Lesson) = error("not in this job")
    }
    val attachments = object : app.remote.RemoteCommentWriter {
        override suspend fun writeComment(room: app.klass.model.OnlineGalvaVik, lessonKey: String, comment: lesson2.Lesson) = error("not in this job")
        override fun writerFor(room: app.klass.model.OnlineGalvaVik) = error("not in this job")
    }
    internal val deletions = object : app.repository2.ItemRepository {
        override suspend fun updateItem(key: String, value: String) = error("not in this job")
        override suspend fun updateAll(ticketList: ArrayList<String>) = error("not in this job")
        override suspend fun deleteItem(key: String): Int = error("not in this job")
    }

    /** The room view model as ActivityComponent's GalvaVikViewModelFactory makes it. */
    fun room(klassId: Long, ticketKey: String?) = backend.viewModel(GalvaVikViewModel(
        ticketKey, klassId, enter,
        GetVisitableKlassTicketUseCase(KlassTicketRepository(backend.inventory, backend.tokens, io)),
        lessonFlow,
        GetTicketProgressRateService(TicketProgressRateRepositoryImpl(backend.inventory, backend.tokens)),
        ticketTokens,
    ))
}
