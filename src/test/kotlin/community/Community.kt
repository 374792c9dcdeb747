package community

import auth.logIn
import android.os.Looper
import app.di.AppComponent
import com.melroren.qube.feature.main.MainActivity
import dagger.hilt.EntryPoints
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import start.Launcher
import org.robolectric.Shadows.shadowOf
import stubs.server.QubeServer

/**
 * The app started from the launcher (IntroActivity -> ... -> MainActivity) with the server stand-in and one account of
 * tenant-a logged in through the app's own login service; screens are tapped and typed into through [app].
 */
class Community(email: String = "learner@qube.test", password: String = "learner-pass", before: (AppComponent) -> Unit = {}) {
    val server = QubeServer.start()
    val app = Launcher()
    val context = app.application
    val graph = context.generatedComponent() as AppComponent

    init { before(graph); login(email, password) }

    fun login(email: String, password: String, tenantId: String = "tenant-a") = graph.logIn(email, password, tenantId)

    val crm get() = graph.crmApiProvider.get()
    val tokens get() = graph.tokenProviderProvider.get()

    /** The main screen as the launcher start reaches it. */
    val main: MainActivity by lazy { app.main() }

    fun string(id: Int, vararg args: Any): String = context.getString(id, *args)
    fun tap(label: String, ms: Long = 1_000) = app.tap(main, label, ms = ms)
    fun type(text: String, index: Int = 0) = app.type(main, text, index)
    fun await(text: String) = app.await(main, text)
    fun shown() = app.show(main, false)
    fun open(route: String) = app.open(main, route)

    /** Waits until a line of the screen's text is [text] (a count, a short word). */
    fun awaitLine(text: String, timeoutMs: Long = 15_000) {
        val end = System.currentTimeMillis() + timeoutMs
        while (text !in shown().lines()) { check(System.currentTimeMillis() < end) { "no line \"$text\" on:\n" + shown() }; app.settle(200) }
    }

    /** Taps the clickable nearest to the text [near] that holds [label] (its text, description or test tag), or has no label at all when [label] is null. */
    fun tapNear(near: String, label: String? = null) {
        fun holds(node: SemanticsNode) = if (label == null) app.all(node).all { app.texts(it).isEmpty() }
            else app.all(node).any { label in app.texts(it) } || node.config.getOrNull(SemanticsProperties.TestTag) == label
        val text = app.nodes(main).first { near in app.texts(it) }
        var node: SemanticsNode? = text
        while (node != null) {
            val target = app.all(node).filter { it.config.contains(SemanticsActions.OnClick) && holds(it) }
                .minByOrNull { kotlin.math.abs(it.boundsInRoot.center.y - text.boundsInRoot.center.y) }
            if (target != null) { target.config[SemanticsActions.OnClick].action?.invoke(); app.settle(1_000); return }
            node = node.parent
        }
        error("nothing labelled $label beside $near")
    }

    /** Scrolls the screen's vertical lists by [dy] pixels. */
    fun scroll(dy: Float) {
        app.nodes(main).filter { it.config.contains(SemanticsActions.ScrollBy) && !it.config.contains(SemanticsProperties.HorizontalScrollAxisRange) }
            .forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, dy) }
        app.settle(300)
    }

    /** Scrolls the screen's vertical list until [text] shows. */
    fun scrollTo(text: String) {
        repeat(10) {
            if (text in shown()) return
            scroll(600f)
        }
        await(text)
    }

    /** The app's rich editor on the screen. */
    fun editor(): app.board.editor.RichEditorView = app.view(main)!!

    /** The address of the last picture the editor was told to insert ("" before any). */
    fun insertedImage() = shadowOf(editor()).lastEvaluatedJavascript.orEmpty().substringAfter("RE.insertImage('", "").substringBefore("')")

    /** The width of the picture the server holds at [url]. */
    fun widthAt(url: String): Int {
        val bytes = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().body!!.bytes()
        return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size).width
    }

    /** An entry point of the started main activity's component, as the screens ask for their view model factories. */
    inline fun <reified T : Any> entry(activity: MainActivity = main): T = EntryPoints.get(activity, T::class.java)

    fun close() {
        app.close()
        server.close()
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
