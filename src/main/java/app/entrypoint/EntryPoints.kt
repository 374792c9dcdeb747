package app.entrypoint

import android.app.Activity
import dagger.hilt.EntryPoints

/**
 * Returns the activity component of [activity] as the entry point type [entryPoint].
 */
fun <T : Any> getEntryPoint(entryPoint: Class<T>, activity: Activity): T =
    EntryPoints.get(activity, entryPoint)
