/*
 * Lays out a horizontal lazy list. Its first item is the spinner tile or the camera tile,
 * depending on isAddButton, and one tile follows for each entry in images. Each index from 0 until
 * images.size goes both to ImageLookup, which gives every image a null content type, and to
 * ImageItemContent.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.media.MediaSource

@Composable
internal fun ImageRow(
    modifier: Modifier = Modifier,
    isAddButton: Boolean,
    addButtonLabel: String,
    cameraEnabled: Boolean,
    onClickAddButton: () -> Unit,
    onClickDelete: (MediaSource) -> Unit,
    images: List<MediaSource>,
) {
    LazyRow(modifier = modifier) {
        // Add Slot // region
        if (isAddButton) {
            item(content = AddButtonItems.addButtonItem)
        } else {
            item { CameraButtonItem(addButtonLabel, onClickAddButton, cameraEnabled).run { Content() } }
        }
        // endregion

        // Actual Images // region
        items(
            count = images.size,
            contentType = ImageLookup(images),
        ) { index ->
            ImageItemContent(images, onClickDelete).run { Content(index) }
        }
        // endregion
    }
}
