/*
 * Supplies shared behaviour for the app's activities. It sets the screen orientation, shows a
 * toast for each message from the download receiver while the activity is started, and turns
 * permission results into typed pairs for registered callbacks. It also hides the keyboard when
 * the user taps outside a focused field and turns navigation events into in-app intents. Every
 * override except onCreate is final, so subclasses cannot break the receiver registration in
 * onStart and its removal in onStop. The forceOrientation flag survives recreation through the
 * saved-state bundle under a single key.
 */
package app.ui

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.os.bundleOf
import app.events.DisplayUtils
import flags.NavigationFlags
import androidx.appcompat.app.AppCompatActivity
import navigation.NavigationEvent
import permission.PermissionType

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Keyed by permission request code. A result whose code has no entry is ignored. An entry is
     * never removed after use, so reusing a code calls the same callback again.
     */
    val permissionCallbacks = LinkedHashMap<Int, (List<Pair<PermissionType, Boolean>>) -> Unit>()

    /**
     * When true, onCreate leaves requestedOrientation unchanged.
     */
    var forceOrientation = false

    val downloadReceiver = DownloadCompleteReceiver(messageCallback = { message ->
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        forceOrientation = savedInstanceState?.getBoolean("BundleKey.FLAG_FORCE_ORIENTATION") ?: false
        if (!forceOrientation) {
            // When DisplayUtils.isTablet is true, the user may rotate freely. Every other device
            // is locked to portrait.
            requestedOrientation = if (DisplayUtils.isTablet(this)) {
                ActivityInfo.SCREEN_ORIENTATION_FULL_USER
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("BundleKey.FLAG_FORCE_ORIENTATION", forceOrientation)
        super.onSaveInstanceState(outState)
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    final override fun onStart() {
        super.onStart()
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // The receiver is registered here and removed in onStop, so the toast callback can only
        // fire while the activity is started.
        registerReceiver(downloadReceiver, filter, RECEIVER_NOT_EXPORTED)
    }

    final override fun onStop() {
        super.onStop()
        // This must match the registration in onStart, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(downloadReceiver)
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Pairs each requested permission with whether the grant result at the same index is
        // PERMISSION_GRANTED. For example, [CAMERA, READ_MEDIA_IMAGES] with [GRANTED, DENIED]
        // gives [(CAMERA, true), (READ_MEDIA_IMAGES, false)].
        val permissionsResults = permissions.mapIndexed { index, per ->
            val permissionType = when (per) {
                Manifest.permission.CAMERA -> PermissionType.CAMERA
                Manifest.permission.POST_NOTIFICATIONS -> PermissionType.POST_NOTIFICATION
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> PermissionType.WRITE_EXTERNAL_STORAGE
                Manifest.permission.READ_EXTERNAL_STORAGE -> PermissionType.READ_EXTERNAL_STORAGE
                Manifest.permission.READ_MEDIA_IMAGES -> PermissionType.READ_MEDIA_IMAGES
                else -> throw IllegalArgumentException("Unknown permission: $per")
            }
            permissionType to (grantResults[index] == PackageManager.PERMISSION_GRANTED)
        }
        permissionCallbacks[requestCode]?.invoke(permissionsResults)
    }

    // Tapping outside a focused text field clears its focus and hides the keyboard.
    final override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let { focusView ->
                if (focusView is EditText) {
                    val rect = Rect()
                    focusView.getGlobalVisibleRect(rect)
                    // Raw coordinates are relative to the screen, which matches the global visible
                    // rect. A tap inside the field keeps its focus.
                    if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                        val context = focusView.context
                        focusView.clearFocus()
                        val inputMethodManager =
                            context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(focusView.windowToken, 0)
                    }
                }
            }
        }
        // The event is always passed on, so the tap still reaches whatever it landed on.
        return super.dispatchTouchEvent(ev)
    }

    fun relayEvent(navigationEvent: NavigationEvent) = relayEvent(this, navigationEvent)

    companion object {
        fun relayEvent(baseActivity: BaseActivity, navigationEvent: NavigationEvent) {
            val packageName = baseActivity.packageName
            val targetIntent = Intent().apply {
                // The action joins the package name and the event's action. For example, package
                // app.demo and action OPEN give app.demo.OPEN.
                action = "${packageName}.${navigationEvent.action}"

                // Each entry in the event's extras becomes a key-value pair in the intent's
                // bundle.
                navigationEvent.extras.toList()
                    .toTypedArray().also { extras ->
                        putExtras(bundleOf(*extras))
                    }

                // Setting the package limits resolution to this app's own components.
                setPackage(packageName)
                if (navigationEvent.flags == NavigationFlags.CLEAR_TASK) {
                    // CLEAR_TASK only takes effect together with NEW_TASK, so both are set. This
                    // assignment replaces any flags already on the intent.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
            baseActivity.startActivity(targetIntent)
            // Unless keepCurrent is set, the calling activity finishes right after it starts the
            // target.
            if (!navigationEvent.keepCurrent) {
                baseActivity.finish()
            }
        }
    }
}
