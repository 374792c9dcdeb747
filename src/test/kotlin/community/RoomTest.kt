package community

import android.content.ComponentName
import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.melroren.qube.feature.videocontent.service.PlayBackService
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoomTest {
    private val app = Community()
    private val playback = Robolectric.setupService(PlayBackService::class.java)

    @After fun tearDown() {
        app.close()
        playback.onDestroy()
    }

    /** The klass room of Kotlin Basics, opened from the home screen's recent card; the host binds its player to the playback service, as a device would. */
    private fun room() {
        shadowOf(app.context).setComponentNameAndServiceForBindService(ComponentName(app.context, PlayBackService::class.java), playback.onBind(Intent()))
        app.tap("Continue watching", ms = 3_000)
        app.await("Q&A")
    }

    @Test fun `COMM-8 the klass room's notices tab lists the klass's notices newest first`() {
        room()
        app.tap("Notices")
        app.await("Quiz is open")
        app.await("Slides uploaded")
        app.awaitLine("Welcome")
        val shown = app.shown()
        assertTrue(shown, shown.indexOf("Quiz is open") < shown.indexOf("Slides uploaded"))
    }

    @Test fun `COMM-11 the klass room's Q&A tab lists the klass's questions and narrows to mine`() {
        room()
        app.tap("Q&A")
        app.await("Why is val preferred over var here?")
        app.await("Is there a recording of the live session?")
        app.tap("question_header_my_question_filter")
        val end = System.currentTimeMillis() + 10_000
        // The narrowed list loads anew: wait until it shows mine without the other's.
        while (("Is there a recording of the live session?" in app.shown() || "Why is val preferred over var here?" !in app.shown()) &&
            System.currentTimeMillis() < end) app.app.settle(200)
        assertFalse(app.shown(), "Is there a recording of the live session?" in app.shown())
        assertTrue(app.shown(), "Why is val preferred over var here?" in app.shown())
    }
}
