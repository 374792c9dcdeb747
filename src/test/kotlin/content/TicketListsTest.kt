package content

import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import app.alertdialog.LocalNavController
import app.alertdialog.ResourceProvider
import app.raltador.TicketHideScreen
import app.state.ViewState
import app.ui.model.RecentKlassUiModel
import app.ui.recent.GalvaVikContent
import com.melroren.qube.home.state.HomeScreenUiState
import com.melroren.qube.home.viewmodel.HomeViewModel
import com.melroren.qube.raltador.TicketHideViewModel
import com.melroren.qube.ticket.TicketsViewModel
import com.melroren.qube.ticket.galsano.CourseTicketsViewModel
import com.melroren.qube.ticket.klassticket.KlassTicketsViewModel
import com.melroren.qube.ticket.uistate.TicketsTabType
import com.melroren.qube.ticket.uistate.TicketsUiState
import galsano.state.CourseTicketsState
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

/** Home and the ticket lists, each view model on the repositories and services the graph gives it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TicketListsTest {
    private val backend = ContentBackend()
    @get:Rule val rule = contentHostRule()
    private val scope = MainScope()

    init { backend.host = { rule.activity } }

    @After fun tearDown() {
        scope.cancel()
        backend.close()
    }

    @Test fun `LEARN-1 home shows the recently played klasses, newest first, and the last lesson of the first`() {
        val vm = backend.viewModel<HomeViewModel>()
        vm.uiState.launchIn(scope)
        val state = awaitValue { (vm.uiState.value as? HomeScreenUiState.SuccessState)?.takeIf { !it.recentLesson.loading } }
        assertEquals(listOf("Kotlin Basics", "Coroutines", "Testing"), state.klassList.map { it.title })
        assertEquals(101L, state.klassList[0].klassId)
        assertEquals("Values and variables", state.recentLesson.title)
        assertEquals(backend.server.fileUrl("logo-tenant-a.png"), state.toolbar.logoUrl)
        var opened: RecentKlassUiModel? = null
        rule.show {
            CompositionLocalProvider(LocalNavController provides rememberNavController(), ResourceProvider provides backend.strings) {
                GalvaVikContent(Modifier, state.klassList, state.recentLesson, state.toolbar) { opened = it }
            }
        }
        rule.onNodeWithText("Values and variables").assertIsDisplayed()
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Coroutines"))
        rule.onNodeWithText("Coroutines").performClick()
        assertEquals(state.klassList[1], opened)
    }

    @Test fun `LEARN-2 the tickets hub shows the course tab for a course tenant and selects the tab clicked`() {
        val vm = backend.viewModel<TicketsViewModel>()
        val loaded = awaitValue { vm.state.value as? TicketsUiState.Loaded }
        assertEquals(listOf(TicketsTabType.KLASS, TicketsTabType.COURSE), loaded.visibleTabs)
        assertEquals(TicketsTabType.KLASS, loaded.selectedTab)
        loaded.onClickTab(TicketsTabType.COURSE)
        assertEquals(TicketsTabType.COURSE, (vm.state.value as TicketsUiState.Loaded).selectedTab)
    }

    @Test fun `LEARN-3 the klass and package list shows the shown tickets by last use, packages marked, hidden ones left out`() {
        val vm = backend.viewModel<KlassTicketsViewModel>()
        vm.uiState.launchIn(scope)
        val cards = awaitValue { (vm.uiState.value as? ViewState.Success)?.data?.tickets }
        val titles = cards.map { it.title }
        assertEquals("Kotlin Basics", titles.first())
        assertTrue("Mobile starter package" in titles)
        assertFalse("Networking" in titles)
        val ended = cards.filter { it.title == "Testing" }
        assertTrue(ended.none { it.isEnable })
        assertTrue("기간 만료" in ended.map { it.description })
    }

    @Config(qualifiers = "w800dp-h1600dp")
    @Test fun `LEARN-5 hiding a ticket and showing a hidden one is saved, and the list then shows the change`() {
        lateinit var vm: TicketHideViewModel
        rule.show { ContentHosts(backend) { vm = hiltViewModel(); TicketHideScreen() } }
        rule.awaitText("1개 숨김")
        val backs = mutableListOf<Any>()
        vm.navigateBackFlow.onEach { backs += it }.launchIn(scope)
        // A card toggles through its expand icon; the grid holds the cards in the list's order.
        val order = awaitValue { (vm.uiState.value as? ViewState.Success)?.data }.tickets.map { it.title }
        rule.onAllNodesWithTag("expand_icon")[order.indexOf("Networking")].performClick()
        rule.onAllNodesWithTag("expand_icon")[order.indexOf("Room database")].performClick()
        rule.awaitText("1개 숨김")
        assertTrue(awaitValue { (vm.uiState.value as? ViewState.Success)?.data }.tickets.single { it.title == "Room database" }.isSelect)
        rule.onNodeWithText("1개 숨김").performClick()
        awaitValue { backs.firstOrNull() }
        val list = backend.viewModel<KlassTicketsViewModel>()
        list.uiState.launchIn(scope)
        val titles = awaitValue { (list.uiState.value as? ViewState.Success)?.data?.tickets }.map { it.title }
        assertTrue("Networking" in titles)
        assertFalse("Room database" in titles)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun `LEARN-4 the course list shows the learner's course tickets with their progress`() {
        val vm = backend.viewModel<CourseTicketsViewModel>()
        val success = awaitValue { vm.state.value as? CourseTicketsState.Success }
        assertEquals(listOf("Android developer path", "Winter camp"), success.uiModel.map { it.title })
        assertTrue(success.uiModel.all { it.isEnable })
    }
}
