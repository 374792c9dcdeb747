/*
 * Extension helpers on Context that find the hosting Activity, check whether picture-in-picture is
 * allowed, open this app's notification settings and broadcast a play-track intent. The functions
 * are independent and share no state.
 */
package app.context

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.os.Process
import androidx.core.os.bundleOf

/**
 * Follows baseContext links through wrapper contexts until an Activity turns up. A chain that ends
 * in a non-wrapper, such as an application context, throws IllegalStateException.
 */
fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    throw IllegalStateException("no activity")
}

/**
 * Whether the picture-in-picture app-op is allowed for this app.
 */
fun Context.isPictureInPictureAllowed(): Boolean {
    val appsOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // From API 29 the unsafe variant is used because checkOpNoThrow is deprecated there. A
        // missing service yields null, which fails the comparison, so the result is false.
        appsOps?.unsafeCheckOpNoThrow(
            AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
            Process.myUid(),
            packageName
        ) == AppOpsManager.MODE_ALLOWED
    } else {
        appsOps?.checkOpNoThrow(
            AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
            Process.myUid(),
            packageName
        ) == AppOpsManager.MODE_ALLOWED
    }
}

fun Context.openNotificationSettings() {
    val intent = Intent().apply {
        action = "android.settings.APP_NOTIFICATION_SETTINGS"
        putExtra("android.provider.extra.APP_PACKAGE", packageName)
    }
    startActivity(intent)
}

/**
 * Each map entry becomes one bundle extra. bundleOf throws IllegalArgumentException for a value
 * type that a Bundle cannot hold.
 */
fun Context.sendPlayTrackBroadcast(data: Map<String, Any?>) {
    val intent = Intent("ACTION_PLAY_TRACK")
    intent.putExtras(bundleOf(*data.map { it.key to it.value }.toTypedArray()))
    sendBroadcast(intent)
}

/** Whether the system lets this app use picture-in-picture, for callers that pass the context. */
@JvmName("isPictureInPictureAllowedFor")
fun isPictureInPictureAllowed(context: Context): Boolean = context.isPictureInPictureAllowed()
