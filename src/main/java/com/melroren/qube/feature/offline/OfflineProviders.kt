package com.melroren.qube.feature.offline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController
import app.alertdialog.LocalAlertDialogHost
import app.alertdialog.LocalBottomSheetHost
import app.alertdialog.LocalMainCoroutineScope
import app.alertdialog.LocalNavController
import app.alertdialog.LocalSnackBarHostState
import app.alertdialog.ResourceProvider
import app.alertdialog.rememberAlertDialogHost
import app.bottomsheet.rememberBottomSheetHost
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps [OfflineScreenContent] in the standard CompositionLocal scope.
 *
 * @param appState         Coroutine scope provided via [LocalMainCoroutineScope].
 * @param navController    Outermost NavHostController for this activity.
 * @param activity         Source of the resource provider for [ResourceProvider].
 * @param snackbarHostState Shared snackbar state surfaced via [LocalSnackBarHostState].
 */
@Composable
fun OfflineProviders(
    appState: CoroutineScope,
    navController: NavHostController,
    activity: OfflineActivity,
    snackbarHostState: SnackbarHostState
) {
    // Every local used below is supplied here before OfflineScreenContent reads it. The activity's
    // resourceProvider must already be injected at this point.
    CompositionLocalProvider(
        LocalMainCoroutineScope provides appState,
        LocalNavController provides navController,
        LocalAlertDialogHost provides rememberAlertDialogHost(),
        LocalBottomSheetHost provides rememberBottomSheetHost(),
        ResourceProvider provides activity.resourceProvider,
        LocalSnackBarHostState provides snackbarHostState
    ) {
        // This is the same controller given to LocalNavController, so the NavHost and any code
        // reading that local share one back stack.
        OfflineScreenContent(
            navController = navController
        )
    }
}
