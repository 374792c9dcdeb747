package content

import com.melroren.qube.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Instant

/** Course detail and package detail, reached from the tickets tab of the app started from the launcher. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
class CourseAndPackageTest {
    private val learner = LearnerApp()

    @After fun tearDown() = learner.close()

    @Test fun `LEARN-6 a course shows its curriculum, an item without a klass ticket is issued one and opens its room, an ended course keeps its items closed`(): Unit = with(learner) {
        // The course opened on a late-December day: its period and an item without a ticket show that day's year.
        server.state.courses.single { it.key == "course-android" }.start = Instant.parse("2025-12-29T12:00:00Z")
        val main = main()
        main.tap(string(R.string.bottom_navigation_tickets), "코스", "Android developer path")
        val shown = main.await("Room database", "Networking").lines()
        assertTrue(shown.toString(), shown.any { Regex("2025\\.12\\.29 ~ [0-9.]+").matches(it) })
        assertTrue(shown.toString(), shown.any { Regex("2025\\.12\\.29 ~ [0-9.]+ 동안 수강 가능").matches(it) })
        // The issued ticket is yet to start: the room asks first.
        main.tap("Networking", "Start")
        main.await("HTTP")
        assertTrue(server.state.courseTickets.single { it.key == "cn-android" }.issued.containsKey("ci-net"))
        main.back()
        main.back()
        main.tap("Winter camp")
        main.await(string(R.string.notification_banner_course_detail_expired))
    }

    @Test fun `LEARN-7 the package detail shows its klasses in order, and a tap enters each klass's room`(): Unit = with(learner) {
        val main = main()
        main.tap(string(R.string.bottom_navigation_tickets), "Mobile starter package")
        val nodes = listOf("Compose UI", "Coroutines").map { title ->
            main.await(title)
            app.nodes(main).first { title in app.texts(it) }.boundsInRoot
        }
        assertTrue(nodes[0].top < nodes[1].top || nodes[0].left < nodes[1].left)
        main.tap("Coroutines")
        main.await("Suspending", "Flows")
        main.back()
        main.tap("Compose UI")
        main.await(string(R.string.dialog_klass_room_access_message))
        main.tap("Start")
        main.await("Layouts")
    }
}
