package community

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.board.editor.RichEditorView
import com.melroren.qube.R
import java.io.File

/** The device's picture store as the host hands it over: three pictures. */
class DevicePictures : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(projection).apply {
            for (n in 1..3) addRow(arrayOf<Any>(n.toLong(), files[n - 1].path, 1000L * n, "image/jpeg", "photo$n"))
        }
    override fun getType(uri: Uri) = "image/jpeg"
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /** The pictures' files, n + 9 pixels wide. */
        val files = (1..3).map { n ->
            File.createTempFile("photo$n", ".jpg").apply { outputStream().use { Bitmap.createBitmap(n + 9, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        }
    }
}

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["androidx.webkit"], shadows = [ShadowWebSettingsCompat::class])
class PhotoPickTest {
    private val app = Community()

    @After fun tearDown() = app.close()

    @Test fun `COMM-7 the editor's gallery lists the device's pictures, a pick over its one-picture limit is refused with its message and the pick goes into the post`() {
        Robolectric.setupContentProvider(DevicePictures::class.java, MediaStore.AUTHORITY)
        shadowOf(app.context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        app.open("courses/cn-android")
        app.tap("Free talk")
        app.tap("게시글 작성하기")
        app.await("Free talk")
        app.editor().onPageLoaded(RichEditorView.SETUP_HTML)
        app.editor().onPageReport("re-bridge://inputEnabled")
        // The gallery's three pictures, which show no text, are the last of the screen's blank, untagged buttons.
        fun blank() = app.app.nodes(app.main).filter { node ->
            node.config.contains(SemanticsActions.OnClick) && !node.config.contains(SemanticsActions.SetText) &&
                node.config.getOrNull(SemanticsProperties.TestTag) == null && app.app.all(node).all { app.app.texts(it).isEmpty() }
        }
        val before = blank().size
        app.tap(app.string(R.string.bottom_sheet_select_gallery))
        app.await("Gallery")
        awaitMain { blank().size >= before + 3 }
        val pictures = blank().takeLast(3)
        pictures[2].config[SemanticsActions.OnClick].action?.invoke()
        app.await("추가")
        pictures[0].config[SemanticsActions.OnClick].action?.invoke()
        app.await("사진은 1개까지 등록할 수 있어요.")
        app.tap("추가")
        awaitMain { app.insertedImage().isNotEmpty() }
        assertEquals(12, app.widthAt(app.insertedImage()))
    }
}
