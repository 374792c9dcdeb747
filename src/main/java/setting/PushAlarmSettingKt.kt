/*
 * Shows a settings switch that reflects whether the app may post notifications, and a tap either
 * asks for the permission or opens the system notification settings. The switch state is a
 * remembered boolean that starts false. It is refreshed only on each ON_RESUME of the current
 * lifecycle owner, so coming back from the permission dialog or from system settings updates it.
 * The permission launcher ignores its result and relies on that resume check.
 */
package setting

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.melroren.qube.R
import resource.getStringOrEmpty
import system.findActivity
import system.openNotificationSettings

@Composable
fun PushAlarmSetting() {
    val context = LocalContext.current
    val notificationPermissionGranted = remember { mutableStateOf(false) }

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner re-registers the observer. onDispose removes
    // the old observer, and none stays attached once the composable leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // From Android 13 (TIRAMISU) the runtime POST_NOTIFICATIONS permission decides the
                // state. On older versions, where that permission does not exist, the app-level
                // notification toggle is read instead.
                val isGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                } else {
                    NotificationManagerCompat.from(context).areNotificationsEnabled()
                }
                notificationPermissionGranted.value = isGranted
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The permission dialog is only requested when a rationale may still be shown; otherwise the notification settings are opened.
    val onClickSwitchToPushAlarm: (Boolean) -> Unit = {
        if (notificationPermissionGranted.value) {
            // The app cannot revoke a granted permission itself, so tapping an on switch leads to
            // the settings screen where the user can turn notifications off.
            context.openNotificationSettings()
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context.findActivity(), Manifest.permission.POST_NOTIFICATIONS)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The dialog's result is not read here; the next ON_RESUME check updates the
                    // switch.
                    launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    context.openNotificationSettings()
                }
            } else {
                context.openNotificationSettings()
            }
        }
    }

    // The switch is never flipped locally. checked changes only when a resume check sees a
    // different notification state.
    SwitchItem(
        title = getStringOrEmpty(R.string.list_item_setting_push_alarm_primary),
        checked = notificationPermissionGranted.value,
        onCheckedChange = { onClickSwitchToPushAlarm(!notificationPermissionGranted.value) })
}
