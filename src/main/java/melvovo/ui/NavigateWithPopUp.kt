/*
 * Supplies navigation options that pop everything through the graph's start destination, reuse a
 * top copy of the destination, and restore saved state.
 */
package melvovo.ui

import androidx.navigation.NavOptionsBuilder

internal class NavigateWithPopUp(private val screenState: ScreenContext) :
    (NavOptionsBuilder) -> Unit {

    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(screenState.navController.graph.startDestinationId) {
            inclusive = true
        }
        navOptions.launchSingleTop = true
        navOptions.restoreState = true
    }
}
