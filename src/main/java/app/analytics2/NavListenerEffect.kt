/*
 * Tracks page views by attaching a PageViewTracker to the NavHostController while the calling
 * composable is in composition.
 */
package app.analytics2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.navigation.NavHostController
import app.ui.util.NavListenerDisposable

@Composable
fun DisposableListenerEffect(navHostController: NavHostController) {
    // The effect is keyed on Unit, so a later, different navHostController is not re-registered.
    DisposableEffect(Unit) {
        val pageViewTracker = PageViewTracker()
        navHostController.addOnDestinationChangedListener(pageViewTracker)
        NavListenerDisposable(
            navController = navHostController,
            listener = pageViewTracker
        )
    }
}
