package community

import account.repository.LocalAccountRepository
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.board.editor.BoardItemImageUploadCoroutine
import app.data.tenant.LocalTenantRepository
import app.board.editor.EditorImageInserter
import app.board.editor.RichEditorView
import app.board.editor.TextChangeAdapter
import app.board.service.BoardItemMutatorService
import app.board.service.BoardItemQueryService
import app.board.service.BoardQueryService
import app.board.state.ScreenState
import app.board3.BoardItemFavoriteRepositoryImpl
import app.board3.BoardItemPreviewPagerFactory
import app.board3.BoardItemRepositoryImpl
import app.board3.BoardRepositoryImpl
import app.boardcreate.BoardItemCreateViewModel
import app.ui.state.onEditorClicked
import app.uistate.UiState
import app.upload.error.ImageUploadError
import app.upload2.ImageUploadService
import boardmodify.BoardItemModifyViewModel
import com.melroren.qube.data.network.retrofit.api.crm.CrmAPI
import com.melroren.qube.data.network.retrofit.api.file.FileAPI
import com.melroren.qube.feature.board.editor.BoardItemContentEditorViewModel
import data.upload.MultipartUploader
import data.upload.PreSignedUrlRepositoryImpl
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import notice.BoardAttachmentDownloadService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PostTest {
    private val app = Community()
    private val crm = app.api<CrmAPI>()
    private val boards = BoardQueryService(BoardRepositoryImpl(crm, app.tokens))
    private val itemRepository = BoardItemRepositoryImpl(crm, app.tokens, app.db.getAlbumDao(), Dispatchers.IO)
    private val items = BoardItemQueryService(BoardItemPreviewPagerFactory(crm, app.tokens), itemRepository)
    private val mutator = BoardItemMutatorService(itemRepository, BoardItemFavoriteRepositoryImpl(crm, app.tokens))
    private val accounts = LocalAccountRepository(app.db.getAlbumDao(), Dispatchers.IO)
    private val uploads = ImageUploadService(accounts, PreSignedUrlRepositoryImpl(app.api<FileAPI>(), app.tokens), MultipartUploader(app.context))

    @After fun tearDown() = app.close()

    private fun posts() = runBlocking { crm.getBoardItemsBySlice("board-talk", size = 20, accessToken = app.tokens.fetchUserId()) }.content

    private fun create(): BoardItemCreateViewModel = app.ready(BoardItemCreateViewModel("board-talk", boards, mutator, items,
        BoardAttachmentDownloadService(tenant.logic.GetCurrentTenantLogic(accounts, LocalTenantRepository(app.db.getFavoriteDao())),
            filedownloader.SharedFileDownloaderImpl(app.context))))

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
        runBlocking { mutator.createBoardItem("board-talk", "Second post", "<p>draft</p>") }
        val second = app.server.state.boards.single { it.key == "board-talk" }.items.single { it.title == "Second post" }.key
        for ((key, title) in listOf("item-progress" to "Halfway there and more", second to "Second post, edited")) {
            val vm = app.ready(BoardItemModifyViewModel("board-talk", key, boards, mutator, items))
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
        val vm = app.ready(BoardItemContentEditorViewModel(uploads))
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
        val refused = runCatching { runBlocking { uploads(text.path, "text/plain") } }.exceptionOrNull()
        assertTrue(refused is ImageUploadError.PickedImageUnsupportedError)
    }
}
