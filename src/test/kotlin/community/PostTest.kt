package community

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.board.editor.BoardItemImageUploadCoroutine
import app.board.editor.EditorImageInserter
import app.board.editor.RichEditorView
import app.upload.error.ImageUploadError
import com.melroren.qube.feature.board.editor.BoardItemContentEditorViewModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["androidx.webkit"], shadows = [ShadowWebSettingsCompat::class])
class PostTest {
    private val app = Community()

    @After fun tearDown() = app.close()

    private fun posts() = runBlocking { app.crm.getBoardItemsBySlice("board-talk", size = 20, accessToken = app.tokens.fetchUserId()) }.content

    /** The app's rich editor on the screen. */
    private fun editor(): RichEditorView {
        fun find(v: View): RichEditorView? = v as? RichEditorView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return app.app.windows(app.main).firstNotNullOf { find(it) }
    }

    /** The toolbar's button (it has no label in the app). */
    private fun tapToolbarButton() {
        app.app.nodes(app.main).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.config[SemanticsActions.OnClick].action?.invoke()
        app.app.settle(1_000)
    }

    @Test fun `COMM-4 a new post needs a title, and two posts go out with the body the editor reports`() {
        app.open("courses/cn-android")
        app.tap("Free talk")
        for ((title, body) in listOf("Room tips" to "<p>Use @Dao.</p>", "Compose tips" to "<p>Hoist state.</p>")) {
            app.tap("게시글 작성하기")
            app.await("Free talk")
            if (title == "Room tips") {
                tapToolbarButton()
                app.await("제목을 입력해주세요.")
            }
            app.type(title)
            // The editor's page reports its content through the editor's callback address, as its script does.
            editor().onPageReport("re-callback://" + java.net.URLEncoder.encode(body, "UTF-8"))
            tapToolbarButton()
            awaitMain { posts().any { it.title == title } }
        }
        val server = app.server.state.boards.single { it.key == "board-talk" }.items
        assertEquals("<p>Use @Dao.</p>", server.single { it.title == "Room tips" }.contents)
        assertEquals("<p>Hoist state.</p>", server.single { it.title == "Compose tips" }.contents)
    }

    @Test fun `COMM-5 own posts open filled in, a blank title is refused and the changes are saved`() {
        runBlocking { app.graph.toggleBoardItemFavoriteUseCaseProvider.get().createBoardItem("board-talk", "Second post", "<p>draft</p>") }
        app.open("courses/cn-android")
        app.tap("Free talk")
        for ((old, title) in listOf("Halfway there" to "Halfway there and more", "Second post" to "Second post, edited")) {
            app.scrollTo(old)
            app.tap(old)
            app.tap("Edit")
            app.await(old)
            if (old == "Halfway there") {
                app.type(" ")
                tapToolbarButton()
                app.await("제목을 입력해주세요.")
            }
            app.type(title)
            editor().onPageReport("re-callback://" + java.net.URLEncoder.encode("<p>edited</p>", "UTF-8"))
            tapToolbarButton()
            app.await("게시글을 수정했어요.")
            val item = app.server.state.boards.single { it.key == "board-talk" }.items.single { it.title == title }
            assertEquals("<p>edited</p>", item.contents)
            while ("게시글 작성하기" !in app.shown()) { app.main.onBackPressedDispatcher.onBackPressed(); app.app.settle(1_000) }
        }
    }

    @Test fun `COMM-6 a picked picture is uploaded and inserted into the post body, and a non-picture is refused`() {
        val vm = ViewModelProvider(app.main)[BoardItemContentEditorViewModel::class.java]
        val urls = collected(vm.events3)
        val editor = RichEditorView(app.context)
        val inserted = mutableListOf<String>()
        for (name in listOf("first.png", "second.jpg")) {
            val picture = File(app.context.cacheDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) }
            runBlocking { BoardItemImageUploadCoroutine(vm, picture.path, "image/png").execute() }
            awaitMain { urls.size == inserted.size + 1 }
            runBlocking { EditorImageInserter(editor).emit(urls.last()) }
            inserted += urls.last()
        }
        editor.onPageLoaded(RichEditorView.SETUP_HTML)
        assertTrue(shadowOf(editor).lastEvaluatedJavascript.contains("RE.insertImage('${inserted.last()}')"))
        for (url in inserted) assertEquals(64, okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().body!!.bytes().size)

        val text = File(app.context.cacheDir, "notes.txt").apply { writeText("not a picture") }
        val refused = runCatching { runBlocking { app.graph.imageUploadUseCaseProvider.get()(text.path, "text/plain") } }.exceptionOrNull()
        assertTrue(refused is ImageUploadError.PickedImageUnsupportedError)
    }
}
