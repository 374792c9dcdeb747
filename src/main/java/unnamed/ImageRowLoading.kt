package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.media.MediaSource

/** The picture row under the klass room question sheet's names (the pictures come first, so both forms stand). */
@Composable
fun ImageRow(
    mediaJobList: List<MediaSource>,
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    loadingText: String,
    canAddImage: Boolean,
    onAddClicked: () -> Unit,
    onRemoved: (MediaSource) -> Unit,
) = ImageRow(
    modifier = modifier,
    isAddButton = isLoading,
    addButtonLabel = loadingText,
    cameraEnabled = canAddImage,
    onClickAddButton = onAddClicked,
    onClickDelete = onRemoved,
    images = mediaJobList,
)
