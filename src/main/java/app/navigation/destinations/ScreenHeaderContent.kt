/*
 * Shows each snackbar's message text through SnackBar; no other SnackbarData field is passed on.
 */
package app.navigation.destinations

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import app.snackbar.SnackBar

internal val ScreenHeaderContent: @Composable (SnackbarData) -> Unit = { data -> SnackBar(data.visuals.message) }
