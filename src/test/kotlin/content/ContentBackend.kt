package content

import auth.logIn
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.ticket.TicketTokenProviderImpl
import app.ticket.TokenProviderImpl
import com.melroren.qube.GlobalApplication
import com.melroren.qube.feature.main.MainActivity
import dagger.hilt.EntryPoints
import data.lesson.LessonRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.QubeServer

/**
 * The learner of tenant-a logged in through the app's own login service, on the program's graph (app/di), for the
 * content jobs. View models come from [main]'s Hilt factories and the entry points the screens use.
 */
class ContentBackend(email: String = "learner@qube.test", password: String = "learner-pass") {
    val server = QubeServer.start()
    val context = ApplicationProvider.getApplicationContext<GlobalApplication>()
    val graph = context.generatedComponent() as AppComponent
    val tokens get() = graph.tokenProviderProvider.get() as TokenProviderImpl
    val ticketTokens get() = graph.lessonDownloadPortProvider.get() as TicketTokenProviderImpl
    val lessons get() = graph.lessonRepositoryProvider.get() as LessonRepositoryImpl
    val strings get() = graph.fileStorageProvider.get()

    init {
        graph.logIn(email, password)
    }

    /** The main activity that hosts the view models: a compose rule's, or one built here on first use. */
    var host: (() -> MainActivity)? = null
    private var controller: ActivityController<MainActivity>? = null
    val main: MainActivity get() = host?.invoke()
        ?: (controller ?: Robolectric.buildActivity(MainActivity::class.java, quietMain()).setup().also { controller = it }).get()

    inline fun <reified T : Any> entry(): T = EntryPoints.get(main, T::class.java)

    inline fun <reified T : ViewModel> viewModel(): T = ViewModelProvider(main)[T::class.java]

    /** An assisted view model as its screen makes it: from its factory, kept in the activity's store. */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> viewModel(create: () -> T): T = ViewModelProvider(main, object : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = create() as VM
    })["vm${made++}", ViewModel::class.java] as T

    private var made = 0

    fun close() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.close()
    }
}

/** Runs the main looper until [read] gives a value, the network answering on its own threads meanwhile. */
fun <T : Any> awaitValue(timeoutMs: Long = 30_000, read: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        if (System.currentTimeMillis() > end) throw AssertionError("no value within $timeoutMs ms")
        Thread.sleep(20)
    }
}

/** MainActivity's intent with a link that is no notification: the activity makes its graph and shows no screen. */
fun quietMain() = android.content.Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
    .setData(android.net.Uri.parse("qube://host"))
