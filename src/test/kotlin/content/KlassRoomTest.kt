package content

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.ticket.TokenProviderImpl
import app.webview.WebViewBridge
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.semantics.SemanticsActions
import com.melroren.qube.R
import app.klass.model.KlassTicketToken
import app.ticket.TicketTokenProviderImpl
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The klass room and its lessons, entered from the app started from the launcher. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
class KlassRoomTest {
    private val learner = LearnerApp()

    @After fun tearDown() = learner.close()

    @Test fun `LEARN-8 a klass with two usable tickets offers both and the active one opens the room, an expired ticket says it cannot be used`(): Unit = with(learner) {
        val main = main()
        // A link to the klass without its ticket (a notification's) asks which ticket to enter with.
        app.open(main, "galvaVik?klassId=101")
        main.await("[패스] Kotlin Basics")
        main.tap("Kotlin Basics")
        main.await("Getting started", "Values and variables")
        main.back()
        app.open(main, "galvaVik?klassId=104&ticketKey=00000000-0000-4000-8000-000000000104")
        main.await(string(R.string.dialog_klass_room_ticket_not_found_title))
    }

    @Test fun `LEARN-9 the room lists the chapters, opens a tapped one with its lessons, selects a lesson and switches its tabs`(): Unit = with(learner) {
        val main = main()
        main.tap("Continue watching")
        main.await("Getting started", "Hello, Kotlin", "Check yourself")
        main.tap("Going further")
        main.await("Classes", "Members only")
        main.tap("Classes")
        main.tap(string(R.string.tab_menu_question))
        main.tap(string(R.string.tab_menu_curriculum))
        main.await("Going further")
    }

    @Test fun `LEARN-11 the room's top bar opens the lesson detail with the completion rules, the learner's progress and the unwatched sections`(): Unit = with(learner) {
        val main = main()
        main.tap("Continue watching")
        main.await("Getting started")
        // The top bar, which names the selected lesson above the tabs, is the topmost of the lesson's labels.
        awaitValue { app.nodes(main).filter { it.config.contains(SemanticsActions.OnClick) && app.all(it).any { n -> "Values and variables" in app.texts(n) } }.minByOrNull { it.boundsInRoot.top } }
            .config[SemanticsActions.OnClick].action?.invoke()
        val shown = main.await("1/3개 완료", "1/1개 완료", "44.4% 수강 중")
        assertTrue(shown.contains("동영상 수료 기준 : 개별 동영상 시청률 80% 이상 수강"))
        main.tap("안 본 구간")
        main.await("0:40 - 1:30")
    }

    @Test fun `LEARN-12 a quiz lesson is marked solved in the curriculum and opens its quiz page`(): Unit = with(learner) {
        val main = main()
        main.tap("Continue watching")
        main.await("응시 완료")
        main.tap("Check yourself")
        // The quiz page offers its start; the form it opens is a web page (LessonJobsTest checks its address).
        main.await(string(R.string.button_start))
    }

    @Test fun `LEARN-13 a notice opens its page in the app's web view with the ticket token, and its bridge hands the page a fresh access token and holds it to its paths`(): Unit = with(learner) {
        val main = main()
        main.tap("Continue watching", string(R.string.tab_menu_notice), "Welcome")
        val web = awaitValue { app.view<WebView>(main) }
        val page = shadowOf(web)
        val url = Uri.parse(awaitValue { page.lastLoadedUrl })
        assertEquals("/app/klass/101/notice/nt-101-3", url.path)
        assertEquals((graph.lessonDownloadPortProvider.get() as TicketTokenProviderImpl).ticketToken.accessToken, url.getQueryParameter("token"))

        val port = page.getJavascriptInterface("webViewBridge") as WebViewBridge
        assertEquals(runBlocking { (graph.tokenProviderProvider.get() as TokenProviderImpl).fetchUserId() }, port.getAccessToken())
        port.refreshAccessToken("""{"callbackId":"c1"}""")
        val script = awaitValue { page.lastEvaluatedJavascript?.takeIf { it.contains("c1") } }
        assertTrue(script, script.startsWith("javascript:window.webViewPort.callback("))
        port.initialize("""{"allowedPath":["/app/klass/.*"]}""")
        app.settle(300)
        fun request(path: String) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://tenant-a.qube.test$path")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(web, request("/admin")))
        assertEquals(false, page.webViewClient.shouldOverrideUrlLoading(web, request("/app/klass/101/notice/nt-101-2")))
    }

    @Test fun `LEARN-14 an unsupported lesson without an app update offers the tenant's home page`(): Unit = with(learner) {
        val main = main()
        main.tap("Continue watching")
        main.tap("Extras", "Live session")
        main.await(string(R.string.datacase_lesson_unsupported_message))
        main.tap(string(R.string.datacase_lesson_unsupported_button))
        val opened = awaitValue { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://tenant-a.qube.test", opened.dataString)
    }

    @Test fun `LEARN-16 the room's notices tab lists the notices newest first`(): Unit = with(learner) {
        val main = main()
        main.tap("Continue watching", string(R.string.tab_menu_notice))
        val shown = main.await("Quiz is open", "Slides uploaded", "Welcome")
        assertTrue(shown.indexOf("Quiz is open") < shown.indexOf("Welcome"))
    }

    @Test fun `LEARN-20 an expired ticket token is renewed for the next chapter, and once its refresh token is spent the room asks the learner to enter again`(): Unit = with(learner) {
        val main = main()
        main.tap("Continue watching")
        main.await("Getting started")
        val tokens = graph.lessonDownloadPortProvider.get() as TicketTokenProviderImpl
        val entered = tokens.ticketToken
        // The room's access token past its expiry, as after a long stay in the room.
        val expired = "h." + Base64.getUrlEncoder().withoutPadding().encodeToString("""{"exp":1}""".toByteArray()) + ".s"
        tokens.handleRequest(KlassTicketToken(expired, entered.refreshToken))
        main.tap("Going further")
        main.await("Classes")
        assertNotEquals(entered.accessToken, tokens.ticketToken.accessToken)
        // The same refresh token again: the server has spent it.
        tokens.handleRequest(KlassTicketToken(expired, entered.refreshToken))
        main.tap("Extras")
        main.await("강의실을 나갔다가 다시 접속해 주세요.")
        main.tap("확인")
        main.await("Continue watching")
    }

    companion object {
        const val TICKET_101 = "00000000-0000-4000-8000-000000000101"
    }
}
