package app.navigation

import androidx.navigation.NavController

/** How [navigateTo] opens a route; [Default] pushes it on the back stack. */
enum class NavMode { Default }

/** Opens [route] on this controller in the given [mode]. */
fun NavController.navigateTo(route: String, mode: NavMode) = when (mode) {
    NavMode.Default -> navigate(route)
}
