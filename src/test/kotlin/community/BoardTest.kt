package community

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.alertdialog.ResourceProvider
import app.board.ui.BoardSuccessScreen
import app.board2.ViewModelFactoryProvider
import board.BoardDetailState
import board.list.BoardViewModel
import board.list.BoardViewModelFactoryProvider
import board.ui.BoardListUiState
import com.melroren.qube.feature.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class BoardTest {
    private val app = Community()
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun tearDown() = app.close()

    private fun detail(itemKey: String) = app.entry<ViewModelFactoryProvider>(rule.activity).viewModelFactory().create("board-talk", itemKey)

    @Test fun `COMM-2 a post opens with its body, attachments and heart count, and a heart tap reaches the server`() {
        val welcome = detail("item-welcome")
        awaitMain { welcome.stateFlow.value is BoardDetailState.Success }
        val pinned = welcome.stateFlow.value as BoardDetailState.Success
        assertEquals("Welcome to the path" to "첨부파일 1", pinned.title to pinned.attachmentButtonLabel)
        assertEquals(listOf("guide.png"), pinned.attachmentItems.map { it.name })
        assertEquals(false, pinned.isVisibleModifyButton)

        val mine = detail("item-progress")
        awaitMain { mine.stateFlow.value is BoardDetailState.Success }
        val post = mine.stateFlow.value as BoardDetailState.Success
        assertEquals("<p>Finished the Room klass.</p>", post.contents)
        assertEquals(Triple(1, false, true), Triple(post.favoriteCount, post.favoriteHighlight, post.isVisibleModifyButton))
        post.onClickFavorite()
        awaitMain { runBlocking { app.crm.getBoardItemReactions("board-talk", "item-progress", app.tokens.fetchUserId()) }.reactions == listOf("heart") }
        val liked = mine.stateFlow.value as BoardDetailState.Success
        assertEquals(2 to true, liked.favoriteCount to liked.favoriteHighlight)
        mine.notifyBoardDetailState()
        awaitMain { (mine.stateFlow.value as BoardDetailState.Success).viewCount == "조회수 5" }
    }

    @Test fun `COMM-1 a course board lists its posts under category tabs, a tab narrows the list and the new-post button opens the create route`() {
        val vm = app.entry<BoardViewModelFactoryProvider>(rule.activity).boardViewModelFactory().createViewModel("board-talk")
        awaitMain { vm.uiState.value is BoardListUiState.SuccessState }
        val state = vm.uiState.value as BoardListUiState.SuccessState
        assertEquals(listOf("General", "Help", "전체"), state.categories.map { it.name })
        rule.activity.setContent {
            CompositionLocalProvider(ResourceProvider provides vm.textFormatter) {
                BoardSuccessScreen(header = {}, stickyHeader = {}, uiState = (vm.uiState.value as BoardListUiState.SuccessState),
                    boardItems = vm.boardItems.collectAsLazyPagingItems())
            }
        }
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Halfway there")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Welcome to the path").assertExists()
        rule.onNodeWithText("Help").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("How do I set up Room?")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Welcome to the path").assertDoesNotExist()

        val routes = mutableListOf<String>()
        runBlocking { launchCollect(vm, routes) }
        rule.onNodeWithText("게시글 작성하기").performClick()
        awaitMain { routes.isNotEmpty() }
        assertEquals("board/board-talk/create", routes.single())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun launchCollect(vm: BoardViewModel, routes: MutableList<String>) {
        kotlinx.coroutines.GlobalScope.launch(Dispatchers.Main.immediate) { vm.routeFlow.collect { routes += it.route } }
    }
}
