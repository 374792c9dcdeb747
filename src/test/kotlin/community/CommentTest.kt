package community

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.board.comment.BoardItemCommentViewModelFactoryProvider
import app.board.comment.factory
import board.comment.ui.BoardCommentState
import board.comment.ui.CommentInputMode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CommentTest {
    private val app = Community()
    private val vm = app.entry<BoardItemCommentViewModelFactoryProvider>().factory().create("board-talk", "item-room-setup")
    private val messages = collected(vm.eventFlow)
    private val alerts = collected(vm.alertFlow)

    private val errors = collected(vm.errorFlow)
    init { lastState = { "${vm.commentStateFlow.value} ${messages.map { it.message }} $errors ${errors.map { it.cause }}" } }

    @After fun tearDown() = app.close()

    private val state get() = vm.commentStateFlow.value as BoardCommentState.Success

    private fun write(text: String) {
        state.onEditorValueChange(text)
        state.onClickRegister()
    }

    private fun onServer() = runBlocking { app.crm.findBoardItemComments("board-talk", "item-room-setup", app.tokens.fetchUserId()) }.map { it.contents }

    @Test fun `COMM-3 comments list, an empty one is refused, two are added, one edited and one deleted after the confirm`() {
        awaitMain { vm.commentStateFlow.value is BoardCommentState.Success }
        assertEquals("2" to true, state.commentCount to state.isVisibleEditor)

        write("   ")
        awaitMain { messages.isNotEmpty() }
        assertEquals("댓글을 입력해 주세요.", messages.last().message)

        write("Did you rebuild?")
        awaitMain { state.commentCount == "3" }
        write("Room needs kapt or ksp.")
        awaitMain { state.commentCount == "4" }
        assertEquals("댓글을 등록했어요.", messages.last().message)

        state.comments.single { it.contents == "Did you rebuild?" }.onClickUpdate()
        awaitMain { state.editorMode == CommentInputMode.UPDATE }
        write("Did you rebuild the project?")
        awaitMain { messages.last().message == "댓글을 수정했어요." }

        state.comments.single { it.contents == "Room needs kapt or ksp." }.onClickDelete()
        awaitMain { alerts.isNotEmpty() }
        assertEquals("댓글을 삭제하시겠어요?", alerts.single().title)
        alerts.single().positiveButtonClick!!()
        awaitMain { state.commentCount == "3" }
        assertEquals(listOf("Check the @Dao annotation.", "That was it, thanks!", "Did you rebuild the project?"), onServer())
    }
}
