package community

import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.board.editor.BoardItemImageUploadCoroutine
import app.board.editor.EditorImageInserter
import app.board.editor.RichEditorView
import app.board.editor.TextChangeAdapter
import app.board.state.ScreenState
import app.boardcreate.AssistedFactoryProvider
import app.boardcreate.BoardItemCreateViewModel
import app.ui.state.onEditorClicked
import app.uistate.UiState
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

@RunWith(AndroidJUnit4::class)
class PostTest {
    private val app = Community()

    @After fun tearDown() = app.close()

    private fun posts() = runBlocking { app.crm.getBoardItemsBySlice("board-talk", size = 20, accessToken = app.tokens.fetchUserId()) }.content

    private fun create(): BoardItemCreateViewModel = app.entry<AssistedFactoryProvider>().getAssistedFactory2().create("board-talk")

    @Test fun `COMM-4 a new post needs a title, and two posts go out with the body the editor reports`() {
        val vm = create()
        val sent = collected(vm.submitFlow)
        val errors = collected(vm.errorFlow)
        lastState = { "${vm.state.value} $errors" }
        awaitMain { vm.state.value is ScreenState.SuccessState }
        var form = vm.state.value as ScreenState.SuccessState
        assertEquals("Free talk", form.boardDescription)
        form.onClickCreate()
        awaitMain { (vm.state.value as ScreenState.SuccessState).titleError != null }
        assertEquals("제목을 입력해주세요.", (vm.state.value as ScreenState.SuccessState).titleError)

        val editor = RichEditorView(app.context)
        for ((title, body) in listOf("Room tips" to "<p>Use @Dao.</p>", "Compose tips" to "<p>Hoist state.</p>")) {
            form = vm.state.value as ScreenState.SuccessState
            form.onTitleChanged(title)
            editor.setOnTextChangeListener(TextChangeAdapter(form.onEditorClicked))
            editor.onPageReport("re-callback://" + java.net.URLEncoder.encode(body, "UTF-8"))
            (vm.state.value as ScreenState.SuccessState).onClickCreate()
            awaitMain { posts().any { it.title == title } }
        }
        awaitMain { sent.size == 2 }
        val server = app.server.state.boards.single { it.key == "board-talk" }.items
        assertEquals("<p>Use @Dao.</p>", server.single { it.title == "Room tips" }.contents)
        assertEquals("<p>Hoist state.</p>", server.single { it.title == "Compose tips" }.contents)
    }

    @Test fun `COMM-5 own posts open filled in, a blank title is refused and the changes are saved`() {
        runBlocking { app.graph.toggleBoardItemFavoriteUseCaseProvider.get().createBoardItem("board-talk", "Second post", "<p>draft</p>") }
        val second = app.server.state.boards.single { it.key == "board-talk" }.items.single { it.title == "Second post" }.key
        for ((key, title) in listOf("item-progress" to "Halfway there and more", second to "Second post, edited")) {
            val vm = app.entry<boardmodify.AssistedFactoryProvider>().assistedFactory.create("board-talk", key)
            val messages = collected(vm.eventFlow)
            awaitMain { vm.screenStateFlow.value is UiState.Success }
            val form = vm.screenStateFlow.value as UiState.Success
            if (key == "item-progress") {
                assertEquals("Free talk · General", form.boardDescription)
                form.onTitleChanged(" ")
                form.onClickSave()
                awaitMain { (vm.screenStateFlow.value as UiState.Success).titleError == "제목을 입력해주세요." }
            }
            form.onTitleChanged(title)
            form.onContentChanged("<p>edited</p>")
            (vm.screenStateFlow.value as UiState.Success).onClickSave()
            awaitMain { messages.any { it.message == "게시글을 수정했어요." } }
            val item = app.server.state.boards.single { it.key == "board-talk" }.items.single { it.key == key }
            assertEquals(title to "<p>edited</p>", item.title to item.contents)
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
