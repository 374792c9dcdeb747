package insets

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

// The shrunk names of androidx.core's window insets controller, delegating to WindowInsetsControllerCompat.

fun InsetsViewHelper(view: View): View = view

fun WindowInsetsControllerImpl30(window: Window, view: View) = WindowInsetsControllerCompat(window, view)

fun WindowInsetsControllerImpl23(window: Window, view: View) = WindowInsetsControllerCompat(window, view)

fun WindowInsetsControllerCompat.hideSystemBars() = hide(WindowInsetsCompat.Type.systemBars())

fun WindowInsetsControllerCompat.setSystemBarsBehavior() {
    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
}
