package app.logging

import android.util.Log

/** The app's log lines. */
object Logger {
    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
