package community

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.board2.ViewModelFactoryProvider
import board.BoardDetailState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    // The post's body draws in a WebView, which Robolectric can't set up: the post's view model comes from the started
    // main activity's factory (the one its screen asks), after the board was opened from the launcher start.
    @Test fun `COMM-2 a post opens with its body, attachments and heart count, and a heart tap reaches the server`() {
        app.open("courses/cn-android")
        app.tap("Free talk")
        app.scrollTo("Halfway there")
        fun detail(itemKey: String) = app.entry<ViewModelFactoryProvider>().viewModelFactory().create("board-talk", itemKey)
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
}
