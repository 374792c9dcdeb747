package com.melroren.qube.feature.offline

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.alertdialog.LocalSnackBarHostState
import app.navigation.destinations.EnterTransitionSpec
import app.navigation.destinations.ExitTransitionSpec
import app.navigation.destinations.FadeInEnterSpec
import app.navigation.destinations.NavDestinations
import app.navigation.destinations.SlideTransitionSpec

/**
 * Root composable for the offline activity.
 *
 * Uses a [NavHost] as the outermost navigator for the `offlineDownloaded`
 * and `offlineKlassRoom` destinations.
 *
 * The [SnackbarHost] lives outside the NavHost so its banners are visible
 * regardless of the current destination.
 */
@Composable
fun OfflineScreenContent(
    navController: NavHostController
) {
    // The bar and keyboard padding sit on the outer box, so the NavHost and the snackbar both stay
    // clear of them while the window draws edge to edge. The SnackbarHost reads its state from
    // LocalSnackBarHostState, so this composable must run inside OfflineProviders.
    Box(
        modifier        = Modifier.fillMaxSize().systemBarsPadding().imePadding()
    ) {
        // ── Outer NavHost ─────────────────────────────────────────────────────
        NavHost(
            navController   = navController,
            startDestination = "offlineDownloaded",
            modifier        = Modifier.fillMaxSize(),
            enterTransition    = EnterTransitionSpec,
            exitTransition     = ExitTransitionSpec,
            popEnterTransition = FadeInEnterSpec,
            popExitTransition  = SlideTransitionSpec
        ) {
            // This route must match startDestination exactly, or the graph has no start screen.
            composable(
                route = "offlineDownloaded",
                content = NavDestinations.EmptyScreenDestination
            )

            // query is optional and nullable, so "melvoVo" alone opens this screen with a
            // null query, and "melvoVo?query=abc" passes "abc".
            composable(
                route = "melvoVo?{query}",
                arguments = listOf(navArgument("query") { nullable = true }),
                content = NavDestinations.TicketScreenDestination
            )
        }

        // ── Global snackbar host ──────────────────────────────────────────────
        // Overlays any destination.
        SnackbarHost(
            hostState = LocalSnackBarHostState.current,
            modifier  = Modifier.align(Alignment.BottomCenter),
            snackbar  = NavDestinations.ScreenHeaderDestination
        )
    }
}
