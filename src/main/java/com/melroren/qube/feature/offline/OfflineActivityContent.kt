package com.melroren.qube.feature.offline

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.compose.rememberNavController
import app.ui.content.themedContainer

/**
 * Top-level composable for [OfflineActivity].
 *
 * Creates the root NavController, [SnackbarHostState] and coroutine scope,
 * wraps them in the app theme and hands them to [OfflineProviders].
 */
@Composable
fun OfflineActivityContent(
    activity: OfflineActivity
) {
    // Remembered, so the controller and snackbar state survive recomposition and stay shared by
    // everything below.
    val navController = rememberNavController()
    val snackbarHostState = remember { SnackbarHostState() }
    // This scope is cancelled when this composable leaves the composition.
    val appState = rememberCoroutineScope()
    themedContainer {
        OfflineProviders(appState,navController,activity,snackbarHostState)
    }

}
