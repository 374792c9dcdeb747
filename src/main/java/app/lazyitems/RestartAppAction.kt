package app.lazyitems

import android.content.Context
import android.content.Intent
import app.context.findActivity

/**
 * Finishes the current activity, then relaunches the package's launcher activity.
 */
fun restartApp(context: Context) {
    // Close the current Activity
    try {
        // A failure to finish is swallowed so the relaunch still runs.
        context.findActivity().finish()
    } catch (e: Exception) {
    }

    // Get launch intent for the app's launcher class
    val launchIntent = context.packageManager
        .getLaunchIntentForPackage(context.packageName)

    // Set flags to start the launcher activity in a fresh task
    launchIntent?.apply {
        // NEW_TASK is required when the context is not an Activity.
        addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK
        )
    }

    context.startActivity(launchIntent)
}
