package app.camerapicker

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import app.snackbar.SnackBar

object CameraPickerSlot {
    /**
     * Shows the message of the given snackbar data.
     *
     * @param args The snackbar data to show
     */
    @Composable
    operator fun invoke(args: SnackbarData) {
        // Only the message text is shown. Any action label or dismiss action in the data is
        // ignored.
        SnackBar(args.visuals.message)
    }
}
