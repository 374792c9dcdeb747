/*
 * Undoes OrientationLockEffect when the screen's effect is disposed or re-keyed, using the
 * activity, view and context captured when the effect ran.
 */
package app.download.ui

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import app.events.DisplayUtils

// Restores the system bars and, on non-tablets, portrait orientation when the effect leaves.
class OrientationLockHandle(
    private val activity: Activity,
    private val view: View,
    private val context: Context
) : DisposableEffectResult {
    override fun dispose() {
        val window = activity.window
        if (window != null) {
            DisplayUtils.configureSystemBars(view, window)
        }
        // Runs even when the window is null, so the orientation request does not depend on the bar
        // reset.
        if (!DisplayUtils.isTablet(context)) {
            activity.setRequestedOrientation(1)
        }
    }
}
