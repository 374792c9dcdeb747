package app.util

import android.app.Activity
import app.entrypoint.getEntryPoint

/** The quiz screen's name for the activity entry point lookup. */
fun <T : Any> entryPoint(entryPoint: Class<T>, activity: Activity): T = getEntryPoint(entryPoint, activity)
