package app.ui.util

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Keeps the current route in [currentRoute] and tells [onCallback] at each destination change
 * whether the route differs from the one before (false for the first destination).
 */
class NavDestinationListener(
    private val currentRoute: MutableState<String>,
    private val onCallback: (Boolean) -> Unit,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val route = destination.route.orEmpty()
        val changed = currentRoute.value.isNotEmpty() && currentRoute.value != route
        currentRoute.value = route
        onCallback(changed)
    }
}
