/*
 * Hosts the login flow's navigation in a full-screen scaffold that clears focus on outside taps
 * and shows snackbars. On first composition it reads an account key extra from the activity's
 * intent and, if there is one, navigates to the email destination carrying that key. It provides
 * an alert dialog host and the lifecycle coroutine scope as composition locals to everything
 * below. Both email routes share one modifier padded for system bars and the keyboard, while the
 * intro route only hands off to another activity.
 */
package app.login.ui

import android.content.Intent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Dp
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.alertdialog.LocalAlertDialogHost
import app.alertdialog.LocalMainCoroutineScope
import app.alertdialog.LocalNavController
import app.alertdialog.rememberAlertDialogHost as rememberOptionalState
import app.context.findActivity
import login.email.ui.LoginEmailScreen
import ui.theme.ThemeDefaults

@Composable
internal fun LoginScreen() {
    // The cast throws ClassCastException unless the provided controller is a NavHostController,
    // which NavHost below needs.
    val navController: NavHostController = LocalNavController.current as NavHostController
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    val lifecycleCoroutineScope = lifecycleOwner.lifecycleScope

    // Keyed on Unit, so it runs once when this screen enters composition, not on recomposition.
    // Without the extra it returns early and the start destination stays shown; with key "abc" it
    // navigates to "login/email?account-key=abc", popping back to the plain email entry, which
    // stays beneath it.
    LaunchedEffect(key1 = Unit, block = {
        val accountKey = context.findActivity().intent?.getStringExtra("BundleKey.ACCOUNT_KEY") ?: return@LaunchedEffect
        val uri = "login/email?account-key=${accountKey}"
        navController.navigate(uri, NavOptions.Builder().setPopUpTo(route = "login/email", inclusive = false, saveState = false).build())
    })

    // Everything composed inside sees these values; coroutines started from
    // LocalMainCoroutineScope are tied to the lifecycle owner and cancelled when it is destroyed.
    CompositionLocalProvider(
        LocalAlertDialogHost provides rememberOptionalState(),
        LocalMainCoroutineScope provides lifecycleCoroutineScope,
    ) {
        val modifier = Modifier
            .fillMaxSize()
            .background(ThemeDefaults.theme.container)
        val density = LocalDensity.current
        val insets = WindowInsets
        // Inset heights come in pixels and are converted to dp with the current density, e.g. 72
        // px at density 3.0 gives 24 dp.
        val topPadding: Dp = with(density) { insets.statusBars.getTop(this).toDp() }
        val bottomPadding: Dp = with(density) { WindowInsets.navigationBars.getBottom(this).toDp() }
        // Used only by the email destinations: it fills the screen, paints the container colour,
        // keeps content clear of the status and navigation bars and makes room for the on-screen
        // keyboard.
        val contentModifier = modifier.padding(top = topPadding, bottom = bottomPadding).imePadding()
        // A null indication keeps the tap invisible, and force = false lets a focused element that
        // has captured focus keep it.
        Scaffold(
            // Tapping anywhere outside an input clears the focus
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = {
                        focusManager.clearFocus(force = false)
                    }),
            snackbarHost = SnackBarLambdas.snackBarHostLambda,
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .background(ThemeDefaults.theme.container)
                    .fillMaxSize()
            ) {
                // Lays a 10% white tint in dark theme, or a 10% black tint in light theme, over
                // the container colour.
                Box(
                    modifier = Modifier
                        .background(
                            if (isSystemInDarkTheme()) Color.White.copy(alpha = 0.1f) else Color.Black.copy(alpha = 0.1f)
                        )
                        .fillMaxSize()
                ) {
                    // Going forward slides the new screen in from the right while the old one
                    // fades to 25% opacity; going back fades the earlier screen up from 25% and
                    // slides the popped one out to the right, each over 400 ms.
                    NavHost(
                        navController = navController,
                        startDestination = "login/email",
                        enterTransition = {
                            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(400))
                        },
                        exitTransition = { fadeOut(tween(400), targetAlpha = 0.25f) },
                        popEnterTransition = { fadeIn(tween(400), initialAlpha = 0.25f) },
                        popExitTransition = {
                            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(400))
                        },
                    ) {
                        composable(route = "login/email") {
                            LoginEmailScreen(modifier = contentModifier)
                        }
                        // The account-key query parameter fills the accountKey argument; a missing
                        // arguments bundle yields a null email.
                        composable(
                            route = "login/email?account-key={accountKey}",
                            arguments = listOf(
                                navArgument("accountKey") { type = NavType.StringType }
                            )
                        ) { backStackEntry: NavBackStackEntry ->
                            val accountKey: String? = backStackEntry.arguments?.getString("accountKey")
                            LoginEmailScreen(modifier = contentModifier, email = accountKey)
                        }
                        // Starts an activity of this app through an implicit action built from the
                        // package name, clearing the current task and forwarding the page extra,
                        // which may be null.
                        composable(route = "intro") {
                            LaunchedEffect(key1 = Unit, block = {
                                val page = context.findActivity().intent?.getStringExtra("BundleKey.PAGE")
                                val intent = Intent().apply {
                                    action = "${context.packageName}.SCREEN_INTRO"
                                    setPackage(context.packageName)
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    putExtras(bundleOf("BundleKey.PAGE" to page))
                                }
                                context.startActivity(intent)
                            })
                        }
                    }
                }
            }
        }
    }
}
