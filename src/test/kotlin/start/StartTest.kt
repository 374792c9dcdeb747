package start

import auth.logIn
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import app.di.AppComponent
import com.melroren.qube.R
import com.melroren.qube.feature.login.login.LoginActivity
import com.melroren.qube.feature.main.MainActivity
import com.melroren.qube.feature.videocontent.service.PlayBackService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.QubeServer

/**
 * The start: IntroActivity from the launcher intent, under Robolectric, with the server stand-in running; each activity
 * that one starts is started in turn, and the screen it settles on is printed (its text) and drawn to target/start*.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val server = QubeServer.start()
    private val app = Launcher()
    private val application = app.application

    private val services = mutableListOf<android.app.Service>()

    @After fun tearDown() {
        services.forEach { it.onDestroy() }
        app.close()
        server.close()
    }

    private fun start(intent: Intent? = null) = if (intent == null) app.start() else app.start(intent)
    private fun follow(activity: Activity) = app.follow(activity)
    private fun settle(ms: Long) = app.settle(ms)
    private fun show(activity: Activity) = app.show(activity)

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
        val graph = application.generatedComponent() as AppComponent
        val main = start() as MainActivity
        main.viewModel.routeWithoutQuery("myPage")
        settle(1_500)
        app.tap(main, application.getString(R.string.list_item_logout_primary))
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
            // From the downloads, My page is reached by the bottom bar, as a learner does.
            if (route == "myPage") {
                app.tap(main, application.getString(R.string.bottom_navigation_mypage))
                app.await(main, application.getString(R.string.list_item_logout_primary))
            } else main.viewModel.routeWithoutQuery(route)
            settle(1_500)
            assertEquals(route, emptyList<Throwable>(), failures)
            var waited = 0
            while (show(main).isBlank() && waited++ < 10) settle(1_000)
            assertTrue(route, waited <= 10 && !main.isFinishing)
        }
    }
}
