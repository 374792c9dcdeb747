/*
 * Supplies the body of the screen's disposable effect. When invoked with the lock flag set, it
 * hides the system bars; otherwise it restores them through DisplayUtils. On non-tablets it also
 * requests orientation 6 or 1 respectively. It returns an OrientationLockHandle holding the same
 * activity, view and context, whose dispose undoes either branch in the same way.
 */
package app.download.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.events.DisplayUtils
import insets.InsetsViewHelper
import insets.WindowInsetsControllerImpl23
import insets.WindowInsetsControllerImpl30
import insets.hideSystemBars
import insets.setSystemBarsBehavior
import kotlin.jvm.internal.Lambda

class OrientationLockEffect(
    private val lockLandscape: Boolean,
    private val activity: Activity,
    private val view: View,
    private val context: Context
) : Lambda<DisposableEffectResult>(1), Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val lockEnabled = lockLandscape
        val ctx = context
        val currentView = view
        val currentActivity = activity
        if (lockEnabled) {
            // Full screen: hide the system bars, then go landscape unless on a tablet.
            currentActivity.window?.let { window ->
                val insetsHelper = InsetsViewHelper(currentView)
                // API 30 and above use WindowInsetsControllerImpl30, older levels
                // WindowInsetsControllerImpl23; both wrap the same window and view helper.
                val controller = if (Build.VERSION.SDK_INT >= 30) {
                    WindowInsetsControllerImpl30(window, insetsHelper)
                } else {
                    WindowInsetsControllerImpl23(window, insetsHelper)
                }
                controller.hideSystemBars()
                controller.setSystemBarsBehavior()
            }
            // With no window, the bar changes are skipped but this orientation request still runs;
            // tablets keep whatever orientation they had.
            if (!DisplayUtils.isTablet(ctx)) {
                currentActivity.setRequestedOrientation(6)
            }
        } else {
            val window = currentActivity.window
            if (window != null) {
                DisplayUtils.configureSystemBars(currentView, window)
            }
            if (!DisplayUtils.isTablet(ctx)) {
                currentActivity.setRequestedOrientation(1)
            }
        }
        return OrientationLockHandle(currentActivity, currentView, ctx)
    }
}
