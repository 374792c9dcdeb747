package community

import auth.logIn
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.melroren.qube.GlobalApplication
import com.melroren.qube.feature.main.MainActivity
import dagger.hilt.EntryPoints
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.QubeServer

/** The program's graph with one account of tenant-a logged in through the app's own login service, against the server stand-in. */
class Community(email: String = "learner@qube.test", password: String = "learner-pass") {
    val server = QubeServer.start()
    val context = ApplicationProvider.getApplicationContext<GlobalApplication>()
    val graph = context.generatedComponent() as AppComponent

    init { login(email, password) }

    fun login(email: String, password: String) = graph.logIn(email, password)

    val crm get() = graph.crmApiProvider.get()
    val tokens get() = graph.tokenProviderProvider.get()

    /**
     * The main screen's activity, the host of every community screen: created (its component injects it and holds the
     * view model factories) but not shown, so that no composition of it outlives the test.
     */
    val main: MainActivity by lazy { Robolectric.buildActivity(MainActivity::class.java).create().also { started = it }.get() }
    private var started: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /** An entry point of [activity]'s component, as the screens ask for their view model factories. */
    inline fun <reified T : Any> entry(activity: MainActivity = main): T = EntryPoints.get(activity, T::class.java)

    fun close() {
        started?.destroy()
        server.close()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Runs the main looper until [done] holds (the view models work on the main dispatcher, the calls on OkHttp's threads). */
var lastState: (() -> String)? = null

fun awaitMain(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" + (lastState?.invoke() ?: "") }
        Thread.sleep(10)
    }
}

/** Everything [flow] emits from now on, collected on the main thread. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun <T> collected(flow: kotlinx.coroutines.flow.Flow<T>): List<T> {
    val seen = java.util.Collections.synchronizedList(mutableListOf<T>())
    kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main.immediate) { flow.collect { seen += it } }
    return seen
}

/** What a list shows of [flow]'s pages: the items a paged list adapter holds, loaded on the main thread. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun <T : Any> paged(flow: kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<T>>): androidx.paging.AsyncPagingDataDiffer<T> {
    val differ = androidx.paging.AsyncPagingDataDiffer(
        object : androidx.recyclerview.widget.DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        },
        object : androidx.recyclerview.widget.ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        },
        kotlinx.coroutines.Dispatchers.Main, kotlinx.coroutines.Dispatchers.Main,
    )
    kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main.immediate) {
        flow.collect { launch { differ.submitData(it) } }
    }
    return differ
}
