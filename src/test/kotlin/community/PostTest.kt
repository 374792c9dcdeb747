package community

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.melroren.qube.R
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.board.editor.RichEditorView
import app.upload.error.ImageUploadError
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
            app.editor().onPageReport("re-callback://" + java.net.URLEncoder.encode(body, "UTF-8"))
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
            app.editor().onPageReport("re-callback://" + java.net.URLEncoder.encode("<p>edited</p>", "UTF-8"))
            tapToolbarButton()
            app.await("게시글을 수정했어요.")
            val item = app.server.state.boards.single { it.key == "board-talk" }.items.single { it.title == title }
            assertEquals("<p>edited</p>", item.contents)
            while ("게시글 작성하기" !in app.shown()) { app.main.onBackPressedDispatcher.onBackPressed(); app.app.settle(1_000) }
        }
    }

    @Test fun `COMM-6 a photo taken from the editor's picture button is uploaded and inserted into the post body, and a non-picture is refused`() {
        app.open("courses/cn-android")
        app.tap("Free talk")
        app.tap("게시글 작성하기")
        app.await("Free talk")
        shadowOf(app.context).grantPermissions(Manifest.permission.CAMERA)
        // The editor's page has loaded, as the web view reports it (the editor runs its scripts from then on).
        app.editor().onPageLoaded(RichEditorView.SETUP_HTML)
        val inserted = mutableListOf<String>()
        repeat(2) { n ->
            // The editor page's picture button, as its script reports it; then the camera, as the device's camera app
            // answers: the photo written to the file the app hands it.
            app.editor().onPageReport("re-bridge://inputEnabled")
            app.tap(app.string(R.string.bottom_sheet_select_camera))
            awaitMain { shadowOf(app.main).peekNextStartedActivityForResult() != null }
            val shot = shadowOf(app.main).nextStartedActivityForResult
            val photo = shot.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            assertEquals("camera", photo.pathSegments[0])
            File(app.context.externalCacheDir, photo.lastPathSegment!!).outputStream().use {
                Bitmap.createBitmap(8 + n, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            shadowOf(app.main).receiveResult(shot.intent, Activity.RESULT_OK, null)
            awaitMain { app.insertedImage().isNotEmpty() && app.insertedImage() !in inserted }
            inserted += app.insertedImage()
        }
        // Each photo is on the server under the address inserted into the body.
        inserted.forEachIndexed { n, url -> assertEquals(8 + n, app.widthAt(url)) }

        val text = File(app.context.cacheDir, "notes.txt").apply { writeText("not a picture") }
        val refused = runCatching { runBlocking { app.graph.imageUploadUseCaseProvider.get()(text.path, "text/plain") } }.exceptionOrNull()
        assertTrue(refused is ImageUploadError.PickedImageUnsupportedError)
    }
}
