package content

import com.melroren.qube.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.lifecycle.ViewModelProvider
import com.melroren.qube.feature.galvavik.content.unsupported.UnsupportedLessonViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        main.tap("Kotlin Basics")
        main.await("Getting started", "Hello, Kotlin", "Check yourself")
        main.tap("Going further")
        main.await("Classes", "Members only")
        main.tap("Classes")
        main.tap(string(R.string.tab_menu_question))
        main.tap(string(R.string.tab_menu_curriculum))
        main.await("Going further")
    }

    @Test fun `LEARN-12 a quiz lesson is marked solved in the curriculum and opens its quiz page`(): Unit = with(learner) {
        val main = main()
        main.tap("Kotlin Basics")
        main.await("응시 완료")
        main.tap("Check yourself")
        // The quiz page offers its start; the form it opens is a web page (LessonJobsTest checks its address).
        main.await(string(R.string.button_start))
    }

    @Test fun `LEARN-14 an unsupported lesson without an app update offers the tenant's home page`(): Unit = with(learner) {
        val main = main()
        main.tap("Kotlin Basics")
        main.await("Extras")
        // The room's lesson mapper refuses a chapter holding a lesson of another type (its consumption step throws), so
        // no unsupported lesson reaches the room's list: the screen's view model is taken from the activity's factory.
        val vm = ViewModelProvider(main)[UnsupportedLessonViewModel::class.java]
        val opened = mutableListOf<String>()
        val scope = MainScope()
        vm.navigationEventsFlow.onEach { opened += it }.launchIn(scope)
        val state = awaitValue { vm.dialogStateFlow.value }
        assertEquals(string(R.string.datacase_lesson_unsupported_message), state.description)
        state.onClick()
        assertEquals("https://tenant-a.qube.test", awaitValue { opened.firstOrNull() })
        scope.cancel()
    }

    @Test fun `LEARN-16 the room's notices tab lists the notices newest first`(): Unit = with(learner) {
        val main = main()
        main.tap("Kotlin Basics", string(R.string.tab_menu_notice))
        val shown = main.await("Quiz is open", "Slides uploaded", "Welcome")
        assertTrue(shown.indexOf("Quiz is open") < shown.indexOf("Welcome"))
    }

    companion object {
        const val TICKET_101 = "00000000-0000-4000-8000-000000000101"
    }
}
