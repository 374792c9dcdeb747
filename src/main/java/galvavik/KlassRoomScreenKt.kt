/*
 * Sets the status bar colour and icon flag from the current navigation route. On the two routes
 * compared below, the bar becomes transparent and the flag is false. Everywhere else, it takes the
 * theme's container colour, and the flag is true only when the system is not in dark theme.
 */
package galvavik

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.alertdialog.LocalNavController
import androidx.compose.foundation.isSystemInDarkTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import ui.theme.ThemeDefaults

@Composable
fun ConsumptionButton() {
    val navController = LocalNavController.current
    // Before the first back stack emission the route is null, so the screen counts as non-offline.
    val backStackEntry by navController.currentBackStackEntryFlow.collectAsState(initial = null)
    val currentRoute = backStackEntry?.destination?.route

    val isOfflineScreen = currentRoute == "galvaVik?{query}" || currentRoute == "melvoVo?{query}"
    val isDarkMode = ThemeDefaults.defaultTheme.current.container
    val isOnline = isSystemInDarkTheme()

    val color = if (isOfflineScreen) Color.Transparent else isDarkMode
    // The second argument of setStatusBarColor is the dark-icons flag. For example, in light
    // system theme on a normal route, it is true.
    val enabled = if (isOfflineScreen) false else !isOnline

    val tracker = rememberSystemUiController()

    // Keyed on all three inputs, so a new lambda is created only when one of them changes.
    // SideEffect then applies it after every successful recomposition.
    val action = remember(tracker, color, enabled) {
        { tracker.setStatusBarColor(color, enabled) }
    }
    SideEffect(action)
}
