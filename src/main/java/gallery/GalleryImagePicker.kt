package gallery

import androidx.compose.runtime.Composable
import app.camerapicker.ShowCameraPicker
import app.media.MediaSource

@Composable
fun GalleryImagePicker(onDismissRequest: () -> Unit, onImagesSelected: (List<MediaSource>) -> Unit, maxSelection: Int) =
    ShowCameraPicker(onDismissRequest = onDismissRequest, onImageSelected = onImagesSelected, maxImages = maxSelection)
