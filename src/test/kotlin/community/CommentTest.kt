package community

import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommentTest {
    private val app = Community()

    @After fun tearDown() = app.close()

    private fun onServer() = runBlocking { app.crm.findBoardItemComments("board-talk", "item-room-setup", app.tokens.fetchUserId()) }.map { it.contents }

    private fun write(text: String, button: String = "등록") {
        app.type(text)
        app.tap(button)
    }

    // The way in is the post's comment icon, on the post screen that draws in a WebView: the comments route is opened.
    @Test fun `COMM-3 comments list, an empty one is refused, two are added, one edited and one deleted after the confirm`() {
        app.open("board/board-talk/item/item-room-setup/comments")
        app.await("That was it, thanks!")

        write("   ")
        app.await("댓글을 입력해 주세요.")

        write("Did you rebuild?")
        app.awaitLine("3")
        write("Room needs kapt or ksp.")
        app.awaitLine("4")
        app.await("댓글을 등록했어요.")
        // A message that comes while another still shows is dropped (showMessage's tryEmit): the next waits for it to go.
        while ("댓글을 등록했어요." in app.shown()) app.app.settle(200)

        app.tapNear("Did you rebuild?")
        app.tap("수정")
        write("Did you rebuild the project?", "저장")
        app.await("댓글을 수정했어요.")

        app.tapNear("Room needs kapt or ksp.")
        app.tap("삭제")
        app.await("댓글을 삭제하시겠어요?")
        app.tap(app.string(com.melroren.qube.R.string.button_delete))
        app.awaitLine("3")
        assertEquals(listOf("Check the @Dao annotation.", "That was it, thanks!", "Did you rebuild the project?"), onServer())
    }
}
