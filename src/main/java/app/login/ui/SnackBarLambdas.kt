/*
 * Holds composable lambdas for the scaffold's snackbar host, drawing each shown snackbar's message
 * through the SnackBar composable.
 */
package app.login.ui

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.alertdialog.LocalSnackBarHostState
import app.snackbar.SnackBar

internal object SnackBarLambdas {
    val snackBarContentLambda: @Composable (SnackbarData) -> Unit = { snackBarData ->
        SnackBar(
            message = snackBarData.visuals.message
        )
    }

    /**
     * Uses whatever host state LocalSnackBarHostState provides where it is composed.
     */
    val snackBarHostLambda: @Composable () -> Unit = {
        SnackbarHost(
            hostState = LocalSnackBarHostState.current,
            modifier = Modifier,
            snackbar = snackBarContentLambda,
        )
    }
}
