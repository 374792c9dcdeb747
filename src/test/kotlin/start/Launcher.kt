package start

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.melroren.qube.GlobalApplication
import com.melroren.qube.R
import com.melroren.qube.feature.main.MainActivity
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app as a device runs it under Robolectric: started from the launcher intent (IntroActivity), each activity that
 * one starts started in turn; the screen's text read through Compose semantics, and tapped or typed into by its labels.
 */
class Launcher {
    val application = ApplicationProvider.getApplicationContext<GlobalApplication>()
    val controllers = mutableListOf<ActivityController<out Activity>>()

    // Frames come only as the clock moves (settle): an endless animation (a loading indicator) then can't keep idle() busy.
    init { ShadowChoreographer.setPaused(true) }

    fun close() {
        controllers.reversed().forEach { runCatching { it.destroy() } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the main looper and its clock run while the network answers on its own threads. */
    fun settle(ms: Long) {
        repeat((ms / 16).toInt().coerceAtLeast(1)) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        Thread.sleep(ms)
    }

    /** Builds the activity that the package manager resolves [intent] to, and runs it to resumed. */
    fun launch(intent: Intent): Activity {
        val info = application.packageManager.resolveActivity(intent, 0) ?: error("no activity for $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.activityInfo.name) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().also { controllers += it }.get()
    }

    /**
     * Starts the app from the launcher and follows it: each activity it starts is started in turn, and an alert that
     * waits for its OK (an urgent announcement) is confirmed, until the screen stays the same for [quietMs].
     */
    fun start(
        intent: Intent = application.packageManager.getLaunchIntentForPackage(application.packageName) ?: error("no launcher activity"),
        quietMs: Long = 3_000, timeoutMs: Long = 40_000,
    ): Activity = follow(launch(intent), quietMs, timeoutMs)

    /** The main screen, started from the launcher with an account logged in. */
    fun main(): MainActivity = start() as MainActivity

    /** Opens [route] in the main screen's nav host, as the app's own navigation requests do, and waits for it to settle. */
    fun open(main: MainActivity, route: String, ms: Long = 1_500): MainActivity = main.apply {
        viewModel.routeWithoutQuery(route)
        settle(ms)
    }

    /** Follows the app from [first] (see [start]). */
    fun follow(first: Activity, quietMs: Long = 3_000, timeoutMs: Long = 40_000): Activity {
        var activity = first
        // Quiet time is counted on the looper's clock: on a loaded machine the app gets that much of its own time.
        var quiet = 0L
        val end = System.currentTimeMillis() + timeoutMs
        val ok = application.getString(R.string.button_ok)
        while (System.currentTimeMillis() < end) {
            settle(50)
            quiet += 48
            val next = shadowOf(activity).nextStartedActivity
            if (next != null && application.packageManager.resolveActivity(next, 0)?.activityInfo?.packageName != application.packageName) {
                // A system screen (the notification permission request) is not the app's: it is left unanswered.
                println("start: ${activity.javaClass.simpleName} asks the system: ${next.action}")
            } else if (next != null) {
                println("start: ${activity.javaClass.simpleName} -> ${next.action ?: next.component?.className}")
                val previous = controllers.last()
                activity = launch(next)
                // As on a device: the activity underneath stops, and one that finished itself is destroyed.
                previous.pause().stop().also { if (it.get().isFinishing) it.destroy() }
                quiet = 0
            } else if (quiet > quietMs) {
                val confirm = clickable(activity, ok) ?: break
                show(activity)
                println("start: tap $ok")
                confirm.config[SemanticsActions.OnClick].action?.invoke()
                quiet = 0
            }
        }
        show(activity)
        return activity
    }

    /** The root views of the activity's windows (its own and its dialogs'). */
    fun windows(activity: Activity): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<String>
        return names.mapNotNull { global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as View? }
            .filter { it.isAttachedToWindow && it.visibility == View.VISIBLE && owner(it.context) === activity }
            .let { dialogs -> listOf(activity.window.decorView) + (dialogs - activity.window.decorView) }
    }

    private fun owner(context: Context): Activity? =
        context as? Activity ?: (context as? ContextWrapper)?.baseContext?.let { owner(it) }

    /** The first view of type [T] (a web view, say) in the activity's windows, or null. */
    inline fun <reified T : View> view(activity: Activity): T? = windows(activity).flatMap { views(it) }.filterIsInstance<T>().firstOrNull()

    fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    fun nodes(activity: Activity): List<SemanticsNode> = windows(activity).flatMap { composeRoots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** The screen drawn (to target/start-<activity>.png when [print]), and the text on it (Compose semantics), printed. */
    fun show(activity: Activity, print: Boolean = true): String {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (window in windows(activity)) {
            val at = IntArray(2).also { window.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        // The text is read after drawing, which lays out what changed since the last frame.
        val text = nodes(activity).flatMap { node -> texts(node) }.distinct()
        if (print) {
            File("target/start-${activity.javaClass.simpleName}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("start: screen ${activity.javaClass.simpleName}\n  " + text.joinToString("\n  "))
        }
        return text.joinToString("\n")
    }

    private fun composeRoots(view: View): List<ViewRootForTest> =
        (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } } ?: emptyList())

    /** A node's own text: its text, its field's text and its content description. */
    fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).filter { it.isNotBlank() }

    /** The innermost clickable node that holds [label] (its text, field text or description, or its test tag). */
    fun clickable(activity: Activity, label: String): SemanticsNode? = nodes(activity).lastOrNull { node ->
        node.config.contains(SemanticsActions.OnClick) && all(node).any { label in texts(it) || node.config.getOrNull(SemanticsProperties.TestTag) == label }
    }

    /** Waits until [label] shows (within [timeoutMs]), taps it, and lets the app answer. */
    fun tap(activity: Activity, label: String, timeoutMs: Long = 10_000, ms: Long = 1_000) {
        // Waits are counted on the looper's clock, as in follow: a loaded machine gives the app that much of its own time.
        var waited = 0L
        var node = clickable(activity, label)
        while (node == null && waited < timeoutMs) { settle(100); waited += 96; show(activity, false); node = clickable(activity, label) }
        checkNotNull(node) { "nothing to tap labelled \"$label\" on:\n" + show(activity) }.config[SemanticsActions.OnClick].action?.invoke()
        settle(ms)
    }

    /** Types [text] into the [index]th text field on the screen, as the keyboard would. */
    fun type(activity: Activity, text: String, index: Int = 0, ms: Long = 300) {
        val fields = nodes(activity).filter { it.config.contains(SemanticsActions.SetText) }
        check(fields.size > index) { "no text field $index on:\n" + show(activity) }
        fields[index].config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        settle(ms)
    }

    /** Waits until [text] shows on the activity's screen; gives what shows. */
    fun await(activity: Activity, text: String, timeoutMs: Long = 15_000): String {
        var waited = 0L
        while (true) {
            val shown = show(activity, false)
            if (text in shown) return shown
            if (waited > timeoutMs) throw AssertionError("\"$text\" not on the screen:\n$shown")
            settle(200)
            waited += 192
        }
    }
}
