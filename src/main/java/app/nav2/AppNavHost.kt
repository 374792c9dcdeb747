/*
 * Hosts the app's navigation graph on the given controller, starting at the "home" route and
 * filling the graph from NavHostRoutes; the four transition values apply to forward enter and exit
 * and to back-navigation enter and exit.
 */
package app.nav2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.transition.ScreenFadeInTransition
import app.transition.ScreenFadeOutTransition
import app.transition.ScreenSlideOutTransition
import app.transition.ScreenSlideTransition

@Suppress("Unused")
@Composable
fun AppNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController,
) {
    NavHost(
        navController = navController,
        startDestination = "home",
        modifier = modifier,
        enterTransition = ScreenSlideTransition,
        exitTransition = ScreenFadeOutTransition,
        popEnterTransition = ScreenFadeInTransition,
        popExitTransition = ScreenSlideOutTransition
    ) {
        NavHostRoutes()
    }
}
