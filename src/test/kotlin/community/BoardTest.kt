package community

import androidx.test.ext.junit.runners.AndroidJUnit4
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.net.URLDecoder

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["androidx.webkit"], shadows = [ShadowWebSettingsCompat::class])
class BoardTest {
    private val app = Community()

    @After fun tearDown() = app.close()

    @Test fun `COMM-1 a course board lists its posts under category tabs, and a tab narrows the list`() {
        app.open("courses/cn-android")
        app.tap("Free talk")
        app.scrollTo("Welcome to the path")
        app.scrollTo("Halfway there")
        app.scroll(-10_000f)
        app.tap("Help")
        app.scrollTo("How do I set up Room?")
        assertFalse(app.shown(), "Welcome to the path" in app.shown())
    }

    @Test fun `COMM-1 a pull down at the top of a board moves the refresh indicator with the finger`() {
        app.open("courses/cn-android")
        app.tap("Free talk")
        app.scrollTo("Welcome to the path")
        app.scroll(-10_000f)
        val list = app.app.nodes(app.main).filter { it.config.contains(SemanticsActions.ScrollBy) && !it.config.contains(SemanticsProperties.HorizontalScrollAxisRange) }
            .maxBy { it.boundsInWindow.height }.boundsInWindow
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, dy: Float) {
            app.main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, list.center.x, list.top + 50f + dy, 0))
            app.app.settle(16)
        }
        touch(MotionEvent.ACTION_DOWN, 0f)
        (1..20).forEach { touch(MotionEvent.ACTION_MOVE, it * 20f) }
        val progress = app.app.nodes(app.main).mapNotNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current }
        touch(MotionEvent.ACTION_UP, 400f)
        assertTrue("indicator progress while held: $progress", progress.any { it > 0f })
    }

    @Test fun `COMM-2 a post opens with its body, attachments and heart count, and a heart tap reaches the server`() {
        app.open("courses/cn-android")
        app.tap("Free talk")
        app.scrollTo("Welcome to the path")
        app.tap("Welcome to the path")
        app.await("첨부파일 1")
        // The attachments button keeps its width beside the date and the view count, and lists the files.
        val button = app.app.clickable(app.main, "첨부파일 1")!!.boundsInRoot
        assertTrue("attachments button at $button", button.width > 0)
        app.tap("첨부파일 1")
        app.await("guide.png")
        app.main.onBackPressedDispatcher.onBackPressed()
        app.scrollTo("Halfway there")
        app.tap("Halfway there")
        app.await("Edit")
        // The body goes into the post's web view through the editor script.
        val body = shadowOf(app.app.view<WebView>(app.main)!!).lastEvaluatedJavascript
        assertEquals("<p>Finished the Room klass.</p>", URLDecoder.decode(body.substringAfter("RE.setHtml('").substringBefore("')"), "UTF-8"))
        // The viewer page may finish loading only after that script ran, on no editor yet: the body then goes in again.
        val web = app.app.view<WebView>(app.main)!!
        ReflectionHelpers.setField(shadowOf(web), "lastEvaluatedJavascript", null)
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertEquals(body, shadowOf(web).lastEvaluatedJavascript)
        app.tap("1")
        app.await("2")
        // The count shows at once; the heart reaches the server on the app's own time.
        awaitMain { runBlocking { app.crm.getBoardItemReactions("board-talk", "item-progress", app.tokens.fetchUserId()) }.reactions == listOf("heart") }
    }

    @Test fun `COMM-2 a post of a board without comments shows no comment count, also after the screen resumes`() {
        app.open("courses/cn-android")
        app.tap("Course news")
        app.tap("Schedule for May")
        app.await("조회수")
        app.app.controllers.last().pause().resume()
        app.app.settle(1_000)
        // The heart count is the only "0": the post has no comments, and the board shows no comment count.
        assertEquals(app.shown(), 1, app.app.nodes(app.main).count { app.app.texts(it) == listOf("0") })
    }
}
