/*
 * Composable helpers for navigation and window behavior: a destination listener tied to
 * composition, a two-press back exit, keep-screen-on while composed, and orientation and size
 * checks read from LocalConfiguration. The effect-based helpers use DisposableEffect(Unit), so
 * they register once on entry and undo it through a DisposableEffectResult class on leaving
 * composition.
 */
package app.ui.util

import android.app.Activity
import android.content.res.Configuration
import android.view.WindowManager
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.activity.compose.BackHandler
import app.alertdialog.LocalNavController
import app.context.findActivity

@Composable
fun observeNavigationEvents(
    onCallback: (Boolean) -> Unit
) {

    val navController = LocalNavController.current
    // rememberSaveable keeps the route holder across recreation, and EmptyStringProvider creates
    // it only the first time.
    val currentRoute = rememberSaveable(init = EmptyStringProvider)

    // Keyed on Unit, so the listener is added once and keeps the onCallback captured at that
    // moment.
    DisposableEffect(Unit) {
        val navListener = NavDestinationListener(currentRoute, onCallback)
        navController.addOnDestinationChangedListener(navListener)
        // Returned as the effect result, which removes this same listener on dispose.
        NavListenerDisposable(navController, navListener)
    }
}

@Composable
fun doubleBackToExit() {
    val context = LocalContext.current
    var lastBackPressTime by remember { mutableStateOf(0L) }
    var backHandlerCallback by remember { mutableStateOf(true) }
    BackHandler(enabled = backHandlerCallback) {
        val currentTime = System.currentTimeMillis()
        // Example: a press at 5000 after one at 3500 (gap 1500, at most 2000) finishes the
        // activity, while a press at 8000 only shows the toast.
        if (currentTime - lastBackPressTime <= 2000) {
            (context as Activity).finish()
        } else {
            backHandlerCallback = true
            Toast.makeText(context, "한번 더 누르면 종료됩니다.", Toast.LENGTH_SHORT).show()
        }
        // Updated on every press, so each press starts a new two-second window.
        lastBackPressTime = System.currentTimeMillis()
    }

}

@Composable
fun keepScreenOn() {
    val context = LocalContext.current

    DisposableEffect(Unit) {
        val activity = context.findActivity()
        val window = activity.window
        // 화면 켜짐 상태 유지 플래그 추가
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Returned as the effect result so the flag is cleared when this composable leaves
        // composition.
        KeepScreenOnDisposable(window)
    }
}

@Composable
fun isLandscape(): Boolean {
    // Reading the configuration local makes callers recompose when orientation changes.
    return LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
}

@Composable
fun isPortrait(): Boolean {
    return LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
}

@Composable
fun isLayoutSizeAtLeastLarge(): Boolean {
    // Compares the screen layout size bucket, not pixel dimensions.
    return LocalConfiguration.current.isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)
}

/**
 * Compact here means any size bucket below large.
 */
@Composable
fun isLayoutSizeCompact(): Boolean = !isLayoutSizeAtLeastLarge()
