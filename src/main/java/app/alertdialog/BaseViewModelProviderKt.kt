package app.alertdialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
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
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStoreOwner
import app.bottomsheet.BottomSheetHost
import app.context.findActivity
import app.ui.BaseActivity
import app.ui.BaseViewModel
import io.sentry.g2_2
import k0.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import n4.NavController
import n4.NavDeepLinkBuilder
import n4.NavDeepLinkRequest
import n4.NavGraph
import n4.k_2
import zy.p_2

val LocalCustomViewModelStoreOwner = compositionLocalOf<ViewModelStoreOwner> {
    throw IllegalStateException("No LocalCustomViewModelStoreOwner provided")
}

val LocalNavController = compositionLocalOf<NavController> {
    throw IllegalStateException("No LocalNavController provided")
}

val LocalAlertDialogHost = compositionLocalOf<AlertDialogHost> {
    throw IllegalStateException("No LocalAlertDialogHost provided")
}

/**
 * A static local recomposes its whole subtree on change, rather than only its readers.
 */
val ResourceProvider = staticCompositionLocalOf<ResourceProvider> {
    throw IllegalStateException("No ResourceProvider provided")
}

val LocalBottomSheetHost = compositionLocalOf<BottomSheetHost> {
    throw IllegalStateException("No LocalBottomSheetHost provided")
}

val LocalMainCoroutineScope = compositionLocalOf<CoroutineScope> {
    throw IllegalStateException("No LocalMainCoroutineScope provided")
}

val LocalSnackBarHostState = compositionLocalOf<SnackbarHostState> {
    throw IllegalStateException("No LocalSnackBarHostState provided")
}

val LocalWebViewBridge = compositionLocalOf<WebViewBridge> {
    throw IllegalStateException("No LocalWebViewBridge provided")
}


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
        // This collector runs in the outer scope, so leaving composition does not cancel it. A new
        // key starts another one. Snackbars show one at a time because showSnackbar suspends until
        // dismissed.
        coroutineScope.launch {
            eventFlow.collect { event ->
                snackBarHostState.showSnackbar(message = event.message)
            }
        }
    }

    LaunchedEffect(key) {
        alertFlow.collect { event ->
            val primaryButton = event.primaryButtonText?.let { buttonText ->
                AlertDialogConfig.Button(
                    text = buttonText,
                    onClick = event.onPrimaryClick
                )
            }

            val secondaryButton = event.secondaryButtonText?.let { buttonText ->
                AlertDialogConfig.Button(
                    text = buttonText,
                    onClick = event.onSecondaryClick
                )
            }

            val alertStyle = when (event.style) {
                AlertStyleType.PRIMARY -> AlertStyle.Primary
                AlertStyleType.ERROR -> AlertStyle.Error
            }

            alertDialogHost.show(
                AlertDialogConfig(
                    title = event.title,
                    message = event.message,
                    primaryButton = primaryButton,
                    secondaryButton = secondaryButton,
                    canExit = event.canExit,
                    style = alertStyle
                )
            )
        }
    }

    LaunchedEffect(key) {
        bottomSheetFlow.collect { _ ->
            p_2.m0(null)
            throw NullPointerException()
        }
    }

    val backFlow by navigateBackFlow.collectAsState(initial = null)
    // The effect restarts only when a new, unequal value arrives. A repeat of the same value does
    // not run it again.
    backFlow?.let { _ ->
        LaunchedEffect(backFlow) {
            // With a single destination on the back stack, relaunch the parent stack instead of popping
            if (navController.i() == 1) {
                val activity = navController.b
                val intent = activity?.intent
                val bundle = intent?.extras
                // Without the deep-link id array this activity was not opened onto a synthetic
                // back stack, so the code walks up the graph to find a parent stack to relaunch.
                if (bundle?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                    val currentDestination = navController.currentDestination!!
                    var currentNavDestIdTemp = currentDestination.id
                    var currentDestinationParent = currentDestination.parent
                    while (currentDestinationParent != null) {
                        // The walk climbs while each parent starts at the child just left. For
                        // example, destination 7 in graph A whose start is 7, inside graph B whose
                        // start is 3: A is skipped and B is relaunched.
                        if (currentDestinationParent.startDestinationId != currentNavDestIdTemp) {
                            val upIntent = Bundle()
                            // The launching intent is attached and matched only when it carries a
                            // data URI, so its matched arguments, plus destination defaults, reach
                            // the relaunched stack.
                            if (activity != null && activity.intent != null && activity.intent.data != null) {
                                // Attempt to get deep link from Activity
                                upIntent.putParcelable(
                                    "android-support-nav:controller:deepLinkIntent",
                                    activity.intent
                                )
                                val currentGraph: NavGraph = navController.c!!
                                val match = currentGraph.matchDeepLink(
                                    NavDeepLinkRequest(activity.intent)
                                )
                                if (match?.matchingArgs != null) {
                                    upIntent.putAll(match.destination.addInDefaultArgs(match.matchingArgs))
                                }
                            }
                            val builder = NavDeepLinkBuilder(navController)
                            builder.d.clear()
                            builder.d.add(
                                NavDeepLinkBuilder.DeepLinkDestination(currentDestinationParent.id, null)
                            )
                            if (builder.c != null) {
                                builder.c()
                            }
                            builder.b.putExtra("android-support-nav:controller:deepLinkExtras", upIntent)
                            builder.a().d()

                            // The activity finishes only after the new stack starts, and the walk
                            // stops after the first launch. If no parent qualifies, nothing is
                            // launched and the activity stays.
                            activity?.finish()
                            break
                        }
                        currentNavDestIdTemp = currentDestinationParent.id
                        currentDestinationParent = currentDestinationParent.parent
                    }
                } else {
                    if (navController.f) {
                        val deepLinks =
                            bundle!!.getIntArray("android-support-nav:controller:deepLinkIds")!!.toMutableList()
                        val deepLinkArgs =
                            bundle.getParcelableArrayList<Bundle?>("android-support-nav:controller:deepLinkArgs")
                        // The last id is the destination now shown. Its args entry is dropped too,
                        // keeping both lists aligned by index.
                        var deepLink: Int = deepLinks.removeLast()
                        if (deepLinkArgs != null) {
                            deepLinkArgs.removeLast()
                        }

                        // With a single id there is nothing left to rebuild, so no relaunch
                        // happens.
                        if (deepLinks.isNotEmpty()) {
                            val matchingDeepLink = k_2.f(navController.graph, deepLink)
                            // A graph id is resolved to its start destination so it can be
                            // compared with the current destination.
                            deepLink = if (matchingDeepLink is NavGraph) {
                                NavGraph.findStartDestination(matchingDeepLink).id
                            } else {
                                deepLink
                            }

                            val currentDestination = navController.currentDestination
                            // The stack is rebuilt only when that id is the current destination.
                            // Otherwise nothing happens.
                            if (currentDestination != null && deepLink == currentDestination.id) {
                                val builder = NavDeepLinkBuilder(navController)
                                // The original intent goes in first, so stored deep-link extras
                                // with the same key overwrite it.
                                val extras = bundleOf(
                                    "android-support-nav:controller:deepLinkIntent" to intent
                                )

                                val deepLinkExtras =
                                    bundle.getBundle("android-support-nav:controller:deepLinkExtras")
                                if (deepLinkExtras != null) {
                                    extras.putAll(deepLinkExtras)
                                }

                                builder.b.putExtra("android-support-nav:controller:deepLinkExtras", extras)
                                // Args are read by the same index as ids, so the args list must be
                                // at least as long as the id list.
                                for ((index, destinationId) in deepLinks.withIndex()) {
                                    builder.d.add(
                                        NavDeepLinkBuilder.DeepLinkDestination(
                                            destinationId,
                                            deepLinkArgs?.get(index)
                                        )
                                    )
                                    if (builder.c != null) {
                                        builder.c()
                                    }
                                }

                                builder.a().d()
                                activity?.finish()
                            }
                        }
                    }
                }
            } else {
                navController.p()
            }
        }
    }

    LaunchedEffect(key) {
        routeFlow.collect { event ->
            navController.navigate(event.route) {
                // Navigating to the route already on top reuses it instead of stacking a copy.
                launchSingleTop = true
            }
        }
    }

    LaunchedEffect(key) {
        navigateFlow.collect { event ->
            findActivity(context).let {
                // Events are dropped when the context's activity is not a BaseActivity.
                if (it is BaseActivity) {
                    it.relayEvent(event)
                }
            }
        }
    }

    LaunchedEffect(key) {
        finishAppFlow.collect {
            // This kills the whole process, not just the activity.
            Process.killProcess(Process.myPid())
        }
    }

    val uiState by uiStateFlow.collectAsState(null)
    uiState?.let { state ->
        LocalContext.current
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionsResultCallback(state)
        )
        p_2.m0(null)
        throw NullPointerException()
    } ?: run {
        // These collectors are registered only while uiState is null.
        LaunchedEffect(key) {
            openBrowserFlow.collect { url ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }

        LaunchedEffect(key) {
            errorFlow.collect {
                g2_2.d().v(it)
            }
        }
    }
}
