package start

import auth.logIn
import android.app.Activity
import android.content.ComponentName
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
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.melroren.qube.GlobalApplication
import com.melroren.qube.R
import com.melroren.qube.feature.login.login.LoginActivity
import com.melroren.qube.feature.main.MainActivity
import com.melroren.qube.feature.videocontent.service.PlayBackService
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.QubeServer

/**
 * The start: IntroActivity from the launcher intent, under Robolectric, with the server stand-in running; each activity
 * that one starts is started in turn, and the screen it settles on is printed (its text) and drawn to target/start*.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val server = QubeServer.start()
    private val application = ApplicationProvider.getApplicationContext<GlobalApplication>()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    // Frames come only as the clock moves (settle): an endless animation (a loading indicator) then can't keep idle() busy.
    init { ShadowChoreographer.setPaused(true) }

    private val services = mutableListOf<android.app.Service>()

    @After fun tearDown() {
        services.forEach { it.onDestroy() }
        controllers.reversed().forEach { runCatching { it.destroy() } }
        server.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the main looper and its clock run while the network answers on its own threads. */
    private fun settle(ms: Long) {
        repeat((ms / 16).toInt().coerceAtLeast(1)) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        Thread.sleep(ms)
    }

    /** Builds the activity that the package manager resolves [intent] to, and runs it to resumed. */
    private fun launch(intent: Intent): Activity {
        val info = application.packageManager.resolveActivity(intent, 0) ?: error("no activity for $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.activityInfo.name) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().also { controllers += it }.get()
    }

    /**
     * Starts the app from the launcher and follows it: each activity it starts is started in turn, and an alert that
     * waits for its OK (an urgent announcement) is confirmed, until the screen stays the same for [quietMs].
     */
    private fun start(
        intent: Intent = application.packageManager.getLaunchIntentForPackage(application.packageName) ?: error("no launcher activity"),
        quietMs: Long = 3_000, timeoutMs: Long = 40_000,
    ): Activity = follow(launch(intent), quietMs, timeoutMs)

    /** Follows the app from [first] (see [start]). */
    private fun follow(first: Activity, quietMs: Long = 3_000, timeoutMs: Long = 40_000): Activity {
        var activity = first
        var since = System.currentTimeMillis()
        val end = since + timeoutMs
        val ok = application.getString(R.string.button_ok)
        while (System.currentTimeMillis() < end) {
            settle(50)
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
                since = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - since > quietMs) {
                val confirm = nodes(activity).firstOrNull { node ->
                    node.config.contains(SemanticsActions.OnClick) && all(node).any { ok in texts(it) }
                } ?: break
                show(activity)
                println("start: tap $ok")
                confirm.config[SemanticsActions.OnClick].action?.invoke()
                since = System.currentTimeMillis()
            }
        }
        show(activity)
        return activity
    }

    /** The root views of the activity's windows (its own and its dialogs'). */
    private fun windows(activity: Activity): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<String>
        return names.mapNotNull { global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as View? }
            .filter { it.isAttachedToWindow && it.visibility == View.VISIBLE && owner(it.context) === activity }
            .let { dialogs -> listOf(activity.window.decorView) + (dialogs - activity.window.decorView) }
    }

    private fun owner(context: Context): Activity? =
        context as? Activity ?: (context as? ContextWrapper)?.baseContext?.let { owner(it) }

    private fun nodes(activity: Activity): List<SemanticsNode> = windows(activity).flatMap { composeRoots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** The screen drawn to target/start-<activity>.png, and the text on it (Compose semantics), printed. */
    private fun show(activity: Activity): String {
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
        val file = File("target/start-${activity.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The text is read after drawing, which lays out what changed since the last frame.
        val text = nodes(activity).flatMap { node -> texts(node) }.distinct()
        println("start: screen ${activity.javaClass.simpleName}\n  " + text.joinToString("\n  "))
        println("start: screenshot ${file.absolutePath}")
        return text.joinToString("\n")
    }

    private fun composeRoots(view: View): List<ViewRootForTest> =
        (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } } ?: emptyList())

    /** A node's own text: its text, its field's text and its content description. */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).filter { it.isNotBlank() }

    /** A login through the app's own login service leaves the account, its tenant and its tokens stored. */
    private fun logIn() {
        (application.generatedComponent() as AppComponent).logIn()
    }

    @Test fun `AUTH-1 the start opens the login screen without an account and the main screen with a logged-in one`() {
        assertTrue(start() is LoginActivity)

        logIn()
        val main = start()
        assertEquals(MainActivity::class.java, main.javaClass)
    }

    @Test fun `AUTH-10 a rejected access token is renewed with the refresh token, and a rejected refresh token restarts the app`() {
        logIn()
        val tokens = (application.generatedComponent() as AppComponent).tokenDaoProvider.get()
        val first = runBlocking { tokens.findById("acc-a-learner")!! }
        runBlocking { tokens.updateStatus(first.accountKey, "rejected", first.refreshToken) }
        val main = start() as MainActivity
        val renewed = runBlocking { tokens.findById(first.accountKey)!! }
        assertTrue(renewed.accessToken != "rejected" && renewed.refreshToken != first.refreshToken)

        runBlocking { tokens.updateStatus(first.accountKey, "rejected", "rejected") }
        main.viewModel.routeWithoutQuery("tickets")
        assertTrue(follow(main) is LoginActivity)
    }

    @Test fun `COMM-13 log out on my page removes the account and the app restarts at the login`() {
        logIn()
        // On a device the start registers the device's push token (Firebase is the host's), and logout removes it.
        val graph = application.generatedComponent() as AppComponent
        runBlocking { graph.deviceRegistrationRepositoryProvider.get().saveEntry("fcm-token", graph.deviceRepositoryProvider.get().getLabel()) }
        val main = start() as MainActivity
        main.viewModel.routeWithoutQuery("myPage")
        settle(1_500)
        val label = application.getString(R.string.list_item_logout_primary)
        nodes(main).first { it.config.contains(SemanticsActions.OnClick) && all(it).any { node -> label in texts(node) } }
            .config[SemanticsActions.OnClick].action?.invoke()
        assertTrue(follow(main) is LoginActivity)
        assertTrue(runBlocking { graph.accountLocalRepositoryProvider.get().getAccounts() }.isEmpty())
    }

    @Test fun `AUTH-13 a notification's deep link goes through the intro and opens its page in the main screen`() {
        logIn()
        val main = start(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("qube://notification?page=setting&accountKey=acc-a-learner")))
        assertEquals(MainActivity::class.java, main.javaClass)
        assertTrue(show(main).contains("Push notifications"))
    }

    @Test fun `AUTH-14 the main shell opens each screen of its nav graph, each with its view model from the graph`() {
        logIn()
        val main = start() as MainActivity
        // A screen that fails while composing stops the composition; the looper hands the error to this handler.
        val failures = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures += e }
        // The host binds the lesson player to the playback service, as a device would.
        val playback = Robolectric.setupService(PlayBackService::class.java).also { services += it }
        shadowOf(application).setComponentNameAndServiceForBindService(ComponentName(application, PlayBackService::class.java), playback.onBind(Intent()))
        val ticket = "00000000-0000-4000-8000-000000000101"
        val routes = listOf("tickets", "courses/cn-android", "raltaDor", "downloaded", "myPage", "packageDetail?packageKey=pkg-mobile",
            "galvaVik?klassId=101&ticketKey=$ticket", "melvoVo?ticketKey=$ticket&miteNiaKey=l-101-1", "setting", "myQuestion",
            "question", "feedback", "debug", "accountManagement", "speedTest", "qrcode",
            "board/board-talk/item/item-welcome/comments", "home")
        // The post, new-post and edit-post routes draw the post in a WebView, which the host (Robolectric) can't set up.
        for (route in routes) {
            println("start: open $route")
            main.viewModel.routeWithoutQuery(route)
            settle(1_500)
            assertEquals(route, emptyList<Throwable>(), failures)
            var waited = 0
            while (show(main).isBlank() && waited++ < 10) settle(1_000)
            assertTrue(route, waited <= 10 && !main.isFinishing)
        }
    }
}
