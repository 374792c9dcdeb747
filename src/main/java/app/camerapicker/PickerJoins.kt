package app.camerapicker

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.media.MediaSource
import com.melroren.qube.core.image.imagepicker.ImagePickerViewModel

/** How far the app may read the device's pictures. */
enum class PermissionStatus {
    UNKNOWN,
    GRANTED,
    LIMITED,
    DENIED,
}

/**
 * Reads the picture permission whenever the gallery comes back to the front (the user may have changed it in the
 * system settings meanwhile) and loads the pictures it may show, up to [maxImages] selectable.
 */
internal class ImagePickerObserver(
    private val context: Context,
    private val permissionStatus: MutableState<PermissionStatus>,
    private val viewModel: ImagePickerViewModel,
    private val maxImages: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        fun granted(permission: String) = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        val status = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && granted(Manifest.permission.READ_MEDIA_IMAGES) -> PermissionStatus.GRANTED
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && granted(Manifest.permission.READ_EXTERNAL_STORAGE) -> PermissionStatus.GRANTED
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                granted(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) -> PermissionStatus.LIMITED
            else -> PermissionStatus.DENIED
        }
        if (status != PermissionStatus.DENIED && status != permissionStatus.value) viewModel.loadImages(maxImages)
        permissionStatus.value = status
    }
}

/** A picture taken with the camera: its size, its file (as key and url), its name and type. */
internal fun MediaSource(id: Long, path: String, displayName: String, data: String, contentType: String) =
    MediaSource(size = id, key = path, name = displayName, url = data, contentType = contentType)

@Composable
internal fun GalleryPicker(modifier: Modifier, onImagesSelected: (List<MediaSource>) -> Unit, maxImages: Int) =
    GalleryPickerScreen(modifier = modifier, onSelectedImages = onImagesSelected, requestCode = maxImages)
