package app.events

import android.content.Context
import android.os.Build
import android.view.View
import android.view.Window
import com.melroren.qube.R
import m3.b0_2
import m3.p1_2

/**
 * Reads a boolean resource, so the result follows whichever resource qualifier matches the current
 * device configuration.
 */
fun Context.isTablet(): Boolean {
    return resources.getBoolean(R.bool.isTablet)
}

fun configureSystemBars(view: View, window: Window) {
    val controller = b0_2(view)
    // Newer platforms get their own insets controller implementation
    val insetsController = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        p1_2.d_2(window, controller)
    } else {
        @Suppress("DEPRECATION")
        p1_2.c_2(window, controller)
    }
    insetsController.g()
}
