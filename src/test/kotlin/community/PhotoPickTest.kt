package community

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.imagepicker.ImagePickerUiState
import app.media.MediaSource
import com.melroren.qube.core.image.imagepicker.ImagePickerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The device's picture store as the host hands it over: three pictures. */
class DevicePictures : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(projection).apply {
            for (n in 1..3) addRow(arrayOf<Any>(n.toLong(), "/sdcard/DCIM/photo$n.jpg", 1000L * n, "image/jpeg", "photo$n"))
        }
    override fun getType(uri: Uri) = "image/jpeg"
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(AndroidJUnit4::class)
class PhotoPickTest {
    private val app = Community()

    @After fun tearDown() = app.close()

    @Test fun `COMM-7 gallery pictures load, a pick over the limit is refused with its message and the picks come back in order`() {
        Robolectric.setupContentProvider(DevicePictures::class.java, MediaStore.AUTHORITY)
        val vm = ViewModelProvider(app.main)[ImagePickerViewModel::class.java]
        val states = collected(vm.uiState)
        val messages = collected(vm.eventFlow)
        val picked = collected(vm.eventChannel)

        vm.loadImages(2)
        fun state() = states.last() as ImagePickerUiState.Success
        awaitMain { state().images.size == 3 }
        state().images[2].onClickImage()
        awaitMain { state().images[2].order == 1 }
        state().images[0].onClickImage()
        awaitMain { state().images[0].order == 2 && state().isVisibleSubmit }
        state().images[1].onClickImage()
        awaitMain { messages.isNotEmpty() }
        assertEquals("사진은 2개까지 등록할 수 있어요.", messages.single().message)

        state().onClickSubmit()
        awaitMain { picked.isNotEmpty() }
        assertEquals(listOf("/sdcard/DCIM/photo3.jpg", "/sdcard/DCIM/photo1.jpg"), picked.single().map(MediaSource::url))
    }
}
