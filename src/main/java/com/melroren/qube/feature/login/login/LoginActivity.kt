/*
 * Hosts the login flow in an edge-to-edge Compose window: the activity sets a themed container and
 * passes itself to a private composable, which exposes the injected text formatter, navigation
 * controller, snackbar state and dialog and bottom-sheet hosts as composition locals before
 * drawing the login screen.
 */
package com.melroren.qube.feature.login.login

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import app.alertdialog.rememberAlertDialogHost
import app.analytics2.DisposableListenerEffect
import app.login.ui.LoginBaseActivity
import app.login.ui.LoginScreen
import app.model.TextFormatter
import app.ui.content.themedContainer
import app.ui.locals.LocalAlertDialogHost
import app.ui.locals.LocalBottomSheetHost
import app.ui.locals.LocalNavController
import app.ui.locals.LocalResourceProvider
import app.ui.locals.LocalSnackBarHostState
import app.bottomsheet.rememberBottomSheetHost
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginActivity : LoginBaseActivity() {

    @Inject
    lateinit var resourceProvider: TextFormatter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the window is set up before the base activity's own
        // creation.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContent {
            themedContainer {
                // The activity is passed down so the composable can read resourceProvider, which
                // Hilt injects during super.onCreate.
                LoginScreenContent(this@LoginActivity)
            }
        }
    }
}

@Composable
private fun LoginScreenContent(activity: LoginActivity) {
    // remember keeps one snackbar state across recompositions.
    val snackBarHostState = remember { SnackbarHostState() }
    val navHostController = rememberNavController()
    DisposableListenerEffect(navHostController)
    CompositionLocalProvider(
        LocalResourceProvider provides activity.resourceProvider,
        LocalAlertDialogHost provides rememberAlertDialogHost(),
        LocalBottomSheetHost provides rememberBottomSheetHost(),
        LocalNavController provides navHostController,
        LocalSnackBarHostState provides snackBarHostState,
    ) {
        LoginScreen()
    }
}
