/*
 * Removes a destination-changed listener from its NavController on dispose.
 */
package app.ui.util

import androidx.navigation.NavController
import androidx.compose.runtime.DisposableEffectResult

/**
 * NavListener 해제를 위한 DisposableEffectResult 구현
 */
class NavListenerDisposable(
    private val navController: NavController,
    private val listener: NavController.OnDestinationChangedListener
) : DisposableEffectResult {
    override fun dispose() {
        // Only the exact listener instance that was added is removed.
        navController.removeOnDestinationChangedListener(listener)
    }
}
