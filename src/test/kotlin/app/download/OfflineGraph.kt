package app.download

import auth.logIn
import analytics.AnalyticsLogger
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.klass.model.OnlineKlassRoom
import com.google.android.exoplayer2.offline.DownloadService
import com.melroren.qube.GlobalApplication
import com.melroren.qube.data.network.retrofit.api.inventory.request.KlassTicketSetActiveRequest
import java.lang.reflect.Proxy
import dagger.internal.Provider
import kotlinx.coroutines.runBlocking
import lesson2.DownloadState
import lesson2.Lesson
import lesson2.LessonContent
import app.download4.DownloadedVideoLesson
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.QubeServer

/**
 * The program's own graph (app/di) under the real application, over the server stand-in, with tenant-a's learner
 * logged in through the app's login services. Firebase analytics, an outside service, is the one port replaced: it
 * records the event names.
 */
class OfflineGraph {
    val server: QubeServer = QubeServer.start()
    val context = ApplicationProvider.getApplicationContext<GlobalApplication>()
    val graph = context.generatedComponent() as AppComponent
    val events = ArrayList<String>()

    init {
        graph.analyticsPortProvider = Provider {
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsLogger::class.java)) { _, m, _ -> events += m.name } as AnalyticsLogger
        }
        graph.logIn()
    }

    val catalog get() = graph.ticketStoreRepositoryProvider.get()
    val ticketStore get() = graph.downloadedLessonRepositoryProvider.get()
    val localConsumptions get() = graph.localConsumptionRepositoryProvider.get()
    val downloads get() = graph.downloadTransactionProvider.get()
    val restart get() = graph.downloadSessionResolverProvider.get()
    val sync get() = graph.playPrepareDownloadedLessonUseCaseProvider.get()

    /** Klass 101's room as the online classroom holds it, with the lessons of its first two chapters. */
    fun klassRoom(klassId: Long = 101, ticket: String = TICKET_101, chapters: List<String> = listOf("ch-101-1", "ch-101-2")):
        Pair<OnlineKlassRoom, List<Lesson>> = runBlocking {
        val room = graph.inventoryApiProvider.get().klassTicketSetActive(klassId, KlassTicketSetActiveRequest(ticket),
            graph.tokenProviderProvider.get().fetchUserId())
        val lessons = chapters.flatMap { graph.lessonRepositoryProvider.get().submit(klassId, it, room.ticketToken.accessToken) }
        OnlineKlassRoom(ticket, klassId, "Kotlin Basics", "", null, emptyList()) to lessons
    }

    /** What entering klass 101's room leaves in the local ticket store. */
    fun keepTicket101(status: app.galsano.TicketStatus = app.galsano.TicketStatus.ACTIVE) = runBlocking {
        ticketStore.sendNotification(welletra.LocalKlassTicket(TICKET_101, 101, "Kotlin Basics", "", status, "수강중", null, null,
            ACCOUNT, false))
    }

    /** A completed download of klass 101's lesson, as the download service leaves it. */
    fun downloaded101(lesson: String, expiresInMs: Long = 86_400_000L, configurations: Map<lesson2.LessonConfigurationKey, Any> = emptyMap()) = runBlocking {
        catalog.saveProgress(ACCOUNT, DownloadedVideoLesson(ACCOUNT, TICKET_101, lesson, "Lesson $lesson", java.util.Date(), 1L,
            60L, "", "", "", 10L, 100f, LessonContent.VideoContent.PlayerKind.Airklass, DownloadState.Completed,
            java.util.Date(System.currentTimeMillis() + expiresInMs), configurations))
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
        // Back from no network (the shadow tells no callback of it, as no network is set yet).
        if (!cm.isDefaultNetworkActive) shadow.setDefaultNetworkActive(true)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(transport)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        if (transport == NetworkCapabilities.TRANSPORT_WIFI) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        val type = if (transport == NetworkCapabilities.TRANSPORT_WIFI) ConnectivityManager.TYPE_WIFI else ConnectivityManager.TYPE_MOBILE
        shadow.setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
            type, 0, true, android.net.NetworkInfo.State.CONNECTED))
        shadow.setNetworkCapabilities(cm.activeNetwork, caps)
        // As the system does, the app's network callbacks hear of the change.
        shadow.networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!); it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
    }

    fun close() {
        DownloadService.clearDownloadManagerHelpers()
        server.close()
    }

    companion object {
        const val ACCOUNT = "acc-a-learner"
        const val TICKET_101 = "00000000-0000-4000-8000-000000000101"
    }
}
