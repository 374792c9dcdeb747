package galvavik.video.viewmodel

import auth.logIn
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.klass.model.DownloadSettingKey
import app.klass.model.KlassTicketToken
import app.klass.model.OnlineKlassRoom
import app.player3.PlayerState
import app.ticket.TicketTokenProviderImpl
import com.melroren.qube.GlobalApplication
import com.melroren.qube.data.network.retrofit.api.inventory.request.KlassTicketSetActiveRequest
import com.melroren.qube.feature.main.MainActivity
import content.quietMain
import dagger.hilt.EntryPoints
import data.lesson.LessonRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lesson2.Lesson
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.QubeServer
import java.time.Duration

/**
 * A learner logged in through the app's login service, in klass 101's room on the server stand-in, with its first video
 * lesson; the video lesson view model comes from the main activity's factory, on the program's graph (app/di).
 */
class VideoLessonRoom(context: Context) {
    val server = QubeServer.start()
    val graph = (context.applicationContext as GlobalApplication).generatedComponent() as AppComponent
    val ticketTokens = graph.lessonDownloadPortProvider.get() as TicketTokenProviderImpl
    lateinit var lesson: Lesson
    private val scope = CoroutineScope(Dispatchers.Main)
    /** The main activity whose factory makes the view model, built on first use. */
    private val built = lazy { Robolectric.buildActivity(MainActivity::class.java, quietMain()).setup() }
    private val main get() = built.value.get()
    private var made = 0

    val klassRoom = OnlineKlassRoom("00000000-0000-4000-8000-000000000101", 101, "Kotlin", "", null, emptyList()).apply {
        setConfig(DownloadSettingKey.DefaultSpeed, 1.25f)
        setConfig(DownloadSettingKey.EnableBackgroundPlay, false)
        setConfig(DownloadSettingKey.EnablePictureInPicture, true)
        setConfig(DownloadSettingKey.EnableUsingCellularDataAlert, false)
        setConfig(DownloadSettingKey.EnableVideoPlayableOnlyWifi, false)
    }

    init {
        runBlocking {
            graph.logIn()
            val room = graph.inventoryApiProvider.get()
                .klassTicketSetActive(101, KlassTicketSetActiveRequest(klassRoom.klassTicketKey), (graph.tokenProviderProvider.get() as app.ticket.TokenProviderImpl).fetchUserId())
            ticketTokens.handleRequest(KlassTicketToken(room.ticketToken.accessToken, room.ticketToken.refreshToken))
            val lessons = graph.lessonRepositoryProvider.get() as LessonRepositoryImpl
            lesson = lessons.submit(101, "ch-101-1", room.ticketToken.accessToken)[0]
        }
    }

    /** The view model as the video lesson screen makes it: from the activity's factory, kept in its store. */
    @Suppress("UNCHECKED_CAST")
    fun viewModel(): VideoLessonViewModel = ViewModelProvider(main, object : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
            EntryPoints.get(main, ViewModelFactoryProvider::class.java).getFactory5().create(klassRoom) as VM
    })["video${made++}", VideoLessonViewModel::class.java]

    /** The view model's state after the lesson is selected, once it is playable. */
    fun play(vm: VideoLessonViewModel, lesson: Lesson = this.lesson): PlayerState.Play {
        scope.launch { vm.uiState.collect { } }
        vm.onLessonChanged(lesson)
        return awaitMain("the play state") { vm.uiState.value as? PlayerState.Play }
    }

    fun close() {
        scope.cancel()
        if (built.isInitialized()) built.value.pause().stop().destroy()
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
