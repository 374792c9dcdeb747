/*
 * Declares composition locals that throw when read without a provider, and a BaseViewModel
 * extension that routes the view model's flows to the UI hosts read from those locals.
 * RegisterEvent reads each host once, then starts one LaunchedEffect per flow, so messages,
 * dialogs, sheets, navigation, activity relays, process exit, browser links and errors each reach
 * one handler. The uiStateFlow value decides which branch is composed: the permission launcher or
 * the browser and error collectors.
 */
package app.alertdialog

import android.content.Intent
import android.net.Uri
import android.os.Process
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import app.bottomsheet.StateOwner
import app.context.findActivity
import app.ui.BaseActivity
import app.ui.BaseViewModel
import androidx.compose.material3.SnackbarHostState
import app.events.PermissionController
import app.model.TextFormatter
import app.ui.event.ShowAlertEvent
import io.sentry.Sentry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavController

/**
 * With no provider in scope, reading this local throws, so RegisterEvent works only inside
 * providers for every local it reads.
 */
val LocalCustomViewModelStoreOwner = compositionLocalOf<ViewModelStoreOwner> {
    throw IllegalStateException("No LocalCustomViewModelStoreOwner provided")
}

val LocalNavController = compositionLocalOf<NavController> {
    throw IllegalStateException("No LocalNavController provided")
}

val LocalAlertDialogHost = compositionLocalOf<AlertDialogHost> {
    throw IllegalStateException("No LocalAlertDialogHost provided")
}

val ResourceProvider = staticCompositionLocalOf<TextFormatter> {
    throw IllegalStateException("No ResourceProvider provided")
}

val LocalBottomSheetHost = compositionLocalOf<StateOwner> {
    throw IllegalStateException("No LocalBottomSheetHost provided")
}

val LocalMainCoroutineScope = compositionLocalOf<CoroutineScope> {
    throw IllegalStateException("No LocalMainCoroutineScope provided")
}

val LocalSnackBarHostState = compositionLocalOf<SnackbarHostState> {
    throw IllegalStateException("No LocalSnackBarHostState provided")
}



/**
 * The effects keyed on key restart their collectors when key changes and keep running across
 * recompositions while it stays the same.
 */
@Composable
fun BaseViewModel.RegisterEvent(
    key: String = ""
) {
    val coroutineScope = LocalMainCoroutineScope.current
    val alertDialogHost = LocalAlertDialogHost.current
    val snackBarHostState = LocalSnackBarHostState.current
    val bottomSheetHost = LocalBottomSheetHost.current
    val context = LocalContext.current
    val navController = LocalNavController.current

    //Event From viewModel
    LaunchedEffect(key) {
        // The collector runs in the provided main scope rather than the effect's scope, so its
        // lifetime follows that scope and not this effect or key.
        coroutineScope.launch {
            eventFlow.collect { event ->
                snackBarHostState.showSnackbar(message = event.message)
            }
        }
    }

    LaunchedEffect(key) {
        alertFlow.collect { event ->
            val alertStyle = when (event.positiveButtonTheme) {
                ShowAlertEvent.ButtonTheme.Primary -> AlertDialogData.ButtonData.Style.Primary
                ShowAlertEvent.ButtonTheme.Error -> AlertDialogData.ButtonData.Style.Error
            }

            // A null positive text yields no confirm button, and the positive click action is
            // dropped with it.
            val primaryButton = event.positiveButtonText?.let { buttonText ->
                AlertDialogData.ButtonData(
                    text = buttonText,
                    action = event.positiveButtonClick,
                    style = alertStyle
                )
            }

            // No style is passed, so the negative button takes ButtonData's default style.
            val secondaryButton = event.negativeButtonText?.let { buttonText ->
                AlertDialogData.ButtonData(
                    text = buttonText,
                    action = event.negativeButtonClick
                )
            }

            alertDialogHost.show(
                AlertDialogData(
                    title = event.title,
                    text = event.message,
                    confirm = primaryButton,
                    dismiss = secondaryButton,
                    cancelable = event.isCancelable
                )
            )
        }
    }

    LaunchedEffect(key) {
        bottomSheetFlow.collect { data ->
            bottomSheetHost.show(data)
        }
    }

    // Because the state starts at null, nothing runs until the first emission; each distinct later
    // value relaunches the effect and calls navigateUp once, while an equal repeated value leaves
    // the state unchanged and does nothing.
    val backFlow by navigateBackFlow.collectAsState(initial = null)
    backFlow?.let { _ ->
        LaunchedEffect(backFlow) {
            // With a single destination on the back stack, navigateUp relaunches the parent stack
            // (the deep-link stack the activity was opened with, or the graph's parents) and
            // finishes the activity; otherwise it pops the top destination.
            navController.navigateUp()
        }
    }

    LaunchedEffect(key) {
        routeFlow.collect { event ->
            navController.navigate(event.route) {
                // If the route is already on top of the back stack, launchSingleTop reuses it
                // instead of pushing a second copy.
                launchSingleTop = true
            }
        }
    }

    LaunchedEffect(key) {
        navigateFlow.collect { event ->
            context.findActivity().let {
                // Events are relayed only when the hosting activity is a BaseActivity; otherwise
                // they are dropped.
                if (it is BaseActivity) {
                    it.relayEvent(event)
                }
            }
        }
    }

    LaunchedEffect(key) {
        finishAppFlow.collect {
            // The first emission ends the process at once, with no further cleanup in this code.
            Process.killProcess(Process.myPid())
        }
    }

    val uiState by uiStateFlow.collectAsState(null)
    uiState?.let { state ->
        val permissionController = state as PermissionController
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionsResultHandler(permissionController)
        )
        // Keyed on state, so each new state asks for its permissions again, and
        // PermissionsResultHandler receives the result.
        LaunchedEffect(state) {
            launcher.launch(permissionController.permissions)
        }
    } ?: run {
        // This branch is composed only while uiState is null, so a non-null state cancels the
        // browser and error collectors until it returns to null.
        LaunchedEffect(key) {
            openBrowserFlow.collect { url ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }

        LaunchedEffect(key) {
            errorFlow.collect {
                // Each emitted error is reported to Sentry.
                Sentry.captureException(it)
            }
        }
    }
}
