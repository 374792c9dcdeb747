package app.download

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import app.download.OfflineGraph.Companion.ACCOUNT
import app.download.OfflineGraph.Companion.TICKET_101
import consumption.Consumption
import consumption.EventType
import com.melroren.qube.R
import start.Launcher
import java.io.ByteArrayOutputStream
import java.util.Date
import kotlinx.coroutines.runBlocking
import lesson2.LessonType
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import playback.payload.DownloadConsumptionPayload
import playback.payload.PlayConsumptionPayLoad
import stubs.server.progressOf

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h1500dp")
class ConsumptionAndAttachmentTest {
    private val g = OfflineGraph()

    private val app = Launcher()

    @After fun tearDown() {
        app.close()
        g.close()
    }

    @Test fun `OFF-8 consumptions kept while offline are sent with fresh ticket tokens and leave the device`() = runBlocking {
        val download = Consumption(TICKET_101, null, ACCOUNT, "l-101-1", LessonType.VIDEO, EventType.DOWNLOAD, Date(),
            DownloadConsumptionPayload(DownloadConsumptionPayload.Action.START))
        val play = Consumption(TICKET_101, null, ACCOUNT, "l-101-2", LessonType.VIDEO, EventType.PLAY, Date(),
            PlayConsumptionPayLoad(0, 45, 1f, 9002, isOffline = true, isLast = false, playedAt = Date()))
        g.localConsumptions.saveLesson(download)
        g.localConsumptions.saveLesson(play)
        val watched = g.server.state.progressOf(TICKET_101, "l-101-2").spans.size

        // The main screen's view model sends what was kept as soon as the start reaches it.
        app.main()

        assertEquals(listOf("START"), g.server.state.progressOf(TICKET_101, "l-101-1").downloads)
        assertEquals(watched + 1, g.server.state.progressOf(TICKET_101, "l-101-2").spans.size)
        assertTrue(g.localConsumptions.loadLessons(ACCOUNT).isEmpty())
    }

    /** The system's shared Downloads collection, which Robolectric has no provider for. */
    class Downloads : ContentProvider() {
        val files = ArrayList<Pair<ContentValues, ByteArrayOutputStream>>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val file = ByteArrayOutputStream()
            files += ContentValues(values) to file
            return uri.buildUpon().appendPath("${files.size}").build().also {
                shadowOf(context!!.contentResolver).registerOutputStream(it, file)
            }
        }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
            files[uri.lastPathSegment!!.toInt() - 1].first.putAll(values)
            return 1
        }
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    @Test fun `OFF-11 a lesson's attachment downloaded from the klass room's curriculum is reported and saved into the shared Downloads folder`() {
        val downloads = Robolectric.setupContentProvider(Downloads::class.java, "media")
        val main = app.main()
        app.bindPlayback()
        app.tap(main, "Continue watching", ms = 3_000)
        app.tapIn(main, "Hello, Kotlin", "button_curriculum_lesson_attachment_download", ms = 3_000)
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) app.settle(200)

        val (values, file) = downloads.files.single()
        assertEquals("Download/Alpha Academy", values.getAsString("relative_path"))
        assertEquals(0, values.getAsInteger("is_pending"))
        assertArrayEquals(g.server.image, file.toByteArray())
        assertEquals("Slides 다운로드 완료", ShadowToast.getTextOfLatestToast())
        assertTrue("logEvent" in g.events)
    }
}
