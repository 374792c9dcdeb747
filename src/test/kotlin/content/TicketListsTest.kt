package content

import com.melroren.qube.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Home and the ticket lists, started from the launcher and driven through the app's screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
class TicketListsTest {
    private val learner = LearnerApp()

    @After fun tearDown() = learner.close()

    @Test fun `LEARN-1 home shows the recently played klasses and the last lesson, and a klass card enters its room`(): Unit = with(learner) {
        val main = main()
        main.await("Kotlin Basics", "Coroutines", "Values and variables")
        // The most recent klass heads home in its own card, and the list below it holds the others.
        assertEquals(1, app.nodes(main).count { "Kotlin Basics" in app.texts(it) })
        main.tap("Coroutines")
        main.await("Suspending", "Flows")
    }

    @Test fun `LEARN-2 the tickets tab shows the klass and course tabs and switches to the tab tapped`(): Unit = with(learner) {
        val main = main()
        main.tap(string(R.string.bottom_navigation_tickets))
        main.await("Kotlin Basics")
        main.tap("코스")
        val courses = main.await("Android developer path")
        assertFalse("Mobile starter package" in courses)
        main.tap("클래스/패키지")
        main.await("Mobile starter package")
    }

    @Test fun `LEARN-3 the klass and package list shows the shown tickets, packages marked and ended ones closed, and a card enters its room`(): Unit = with(learner) {
        val main = main()
        main.tap(string(R.string.bottom_navigation_tickets))
        val shown = main.await("Kotlin Basics", "Mobile starter package", "Testing")
        assertFalse("Networking" in shown)
        assertTrue("기간 만료" in shown)
        main.tap("Room database", "Entities")
        main.await("Tables", "Queries")
    }

    @Test fun `LEARN-4 the course tab lists the learner's courses and a tap opens each one's detail`(): Unit = with(learner) {
        val main = main()
        main.tap(string(R.string.bottom_navigation_tickets), "코스", "Android developer path")
        main.await("클래스 2개 이상 이수 시 수료")
        main.back()
        main.tap("Winter camp")
        main.await(string(R.string.notification_banner_course_detail_expired))
    }

    @Config(qualifiers = "w800dp-h1600dp")
    @Test fun `LEARN-5 hiding a ticket and showing a hidden one is saved, and the ticket list then shows the change`(): Unit = with(learner) {
        val main = main()
        // Nothing on the tickets screen opens the hide screen (its header with the button is no part of the build): its route opens it.
        app.open(main, "raltaDor")
        main.await("1개 숨김")
        main.tap("Networking", "Room database")
        main.tap(main.await("숨김").lines().first { it.endsWith("개 숨김") })
        val status = awaitValue { server.state.tickets.associate { it.key.takeLast(4) to it.listStatus }.takeIf { it["0105"] == "HIDE" } }
        assertEquals(listOf("SHOW", "HIDE"), listOf(status["0106"], status["0105"]))
        main.tap(string(R.string.bottom_navigation_tickets))
        assertFalse("Room database" in main.await("Networking"))
    }
}
