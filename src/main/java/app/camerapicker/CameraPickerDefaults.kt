package app.camerapicker

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

/**
 * Holds the snackbar slot that the gallery dialog's SnackbarHost uses.
 */
object CameraPickerDefaults {
    /**
     * Snackbar content shown in the gallery dialog.
     */
    val contentWrapper: @Composable (SnackbarData) -> Unit = {
        CameraPickerSlot(it)
    }
}
