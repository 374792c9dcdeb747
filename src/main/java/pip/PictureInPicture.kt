package pip

import androidx.compose.runtime.Composable
import app.ui.util.isInPictureInPictureMode

/** Whether the activity is in picture-in-picture mode, following its changes. */
@Composable
fun isInPictureInPicture(): Boolean = isInPictureInPictureMode()
