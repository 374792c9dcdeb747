/*
 * Holds the snackbar composables that the main screen's Scaffold plugs into its snackbar slot.
 */
package app.main.screen

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.alertdialog.LocalSnackBarHostState
import app.snackbar.SnackBar

object MainScreenLambdas {
    /**
     * Only the message of each snackbar's visuals is passed to SnackBar.
     */
    val contentLambda: @Composable (SnackbarData) -> Unit = { data ->
        SnackBar(data.visuals.message)
    }

    /**
     * Shows snackbars from the host state read from LocalSnackBarHostState, padded clear of the
     * navigation bar.
     */
    val scaffoldLambda: @Composable () -> Unit = {
        SnackbarHost(
                LocalSnackBarHostState.current,
                Modifier.navigationBarsPadding(),
            contentLambda
        )
    }
}
