/*
 * Removes a destination-change listener from a NavHostController when a Compose DisposableEffect
 * leaves composition.
 */
package app.analytics2

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController
import androidx.navigation.NavHostController

class NavListenerDisposable(
    private var navController: NavHostController,
    private var listener: NavController.OnDestinationChangedListener
) : DisposableEffectResult {
    override fun dispose() {
        navController.removeOnDestinationChangedListener(listener)
    }
}
