/*
 * Provides a resource-driven tablet check and a helper that makes the system bars visible.
 */
package app.events

import android.content.Context
import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.melroren.qube.R

object DisplayUtils {
fun isTablet(context: Context): Boolean {
    return context.resources.getBoolean(R.bool.isTablet)
}

fun configureSystemBars(view: View, window: Window) {
    // The compat controller picks the platform's own implementation for each release
    val insetsController = WindowInsetsControllerCompat(window, view)
    // Type.systemBars covers both the status bar and the navigation bar, so both are shown.
    insetsController.show(WindowInsetsCompat.Type.systemBars())
}
}
