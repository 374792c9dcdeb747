package content

import android.os.Looper
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.course.curriculum.CurriculumState
import app.course.detail.CourseDetailCreatorProvider
import app.course.ui.CurriculumScreen
import app.ui.event.RouteEvent
import com.melroren.qube.R
import course.ui.state.UiState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import packagedetail.PackageDetailScreen

/** Course detail and package detail on their view models and the services the graph gives them. */
@RunWith(RobolectricTestRunner::class)
class CourseAndPackageTest {
    private val backend = ContentBackend()
    @get:Rule val rule = contentHostRule()
    private val scope = MainScope()
    private val strings = backend.context

    init { backend.host = { rule.activity } }

    private fun course(key: String) = backend.viewModel { backend.entry<CourseDetailCreatorProvider>().creator().createViewModel(key) }

    @After fun tearDown() {
        scope.cancel()
        backend.close()
    }

    @Test fun `LEARN-6 a course shows its curriculum, and an item without a klass ticket is issued one and opens its room`() {
        val vm = course("cn-android")
        val routes = mutableListOf<RouteEvent>()
        vm.routeFlow.onEach { routes += it }.launchIn(scope)
        val page = awaitValue { vm.uiState.value as? UiState.SuccessState }
        assertEquals("Android developer path", page.title)
        assertFalse(page.isVisibleNotificationBar)
        val items = awaitValue { (vm.dialogState.value as? CurriculumState.Success)?.items }
        assertEquals(listOf("Room database", "Networking", "Course survey"), items.map { it.title })
        rule.show {
            CurriculumScreen(Modifier, page, vm.dialogState.collectAsState().value, vm.selectedTab.collectAsState().value)
        }
        rule.onNodeWithText("Android developer path").assertIsDisplayed()
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Networking"))
        rule.onNodeWithText("Networking").performClick()
        val route = awaitValue { routes.firstOrNull() }.route
        assertTrue(route, route.startsWith("galvaVik?klassId=106&ticketKey="))
        assertTrue(backend.server.state.courseTickets.single { it.key == "cn-android" }.issued.containsKey("ci-net"))
    }

    @Test fun `LEARN-6 an ended course says so in its banner and keeps its items closed`() {
        val vm = course("cn-winter")
        val page = awaitValue { vm.uiState.value as? UiState.SuccessState }
        assertTrue(page.isVisibleNotificationBar)
        assertEquals(strings.getString(R.string.notification_banner_course_detail_expired), page.notificationBarText)
        val items = awaitValue { (vm.dialogState.value as? CurriculumState.Success)?.items }
        assertTrue(items.none { it.enabled })
    }

    @Config(qualifiers = "w800dp-h1600dp")
    @Test fun `LEARN-7 the package detail shows the package and its klasses in order, and a tap enters the klass room`() {
        rule.show { ContentHosts(backend) { PackageDetailScreen(packageKey = "pkg-mobile", transactionKey = "tx-1001") } }
        rule.awaitText("Mobile starter package")
        val titles = listOf("Compose UI", "Coroutines").map { rule.onNodeWithText(it).fetchSemanticsNode().boundsInRoot }
        assertTrue(titles[0].top < titles[1].top || titles[0].left < titles[1].left)
        rule.onNodeWithText("Coroutines").performClick()
        rule.awaitText("klass room 103 00000000-0000-4000-8000-000000000103")
        shadowOf(Looper.getMainLooper()).idle()
    }
}
