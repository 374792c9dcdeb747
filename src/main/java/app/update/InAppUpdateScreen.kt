/*
 * Checks once, on entering composition, whether the Play update service reports an update, and
 * hands the result to UpdateInfoHandler, which may start an immediate update through the launcher
 * registered here. If the lookup fails, or the update flow returns anything other than RESULT_OK,
 * the hosting activity is finished.
 */
@file:JvmName("InAppUpdateScreen")

package app.update

import android.app.Activity
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.context.findActivity
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult as e_2
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

@Composable
fun show() {
	val context = LocalContext.current
	val activity = context.findActivity()
	
	// The launcher is registered during composition so it exists before the effect passes it to
	// the handler.
	val updateResultCallback = rememberLauncherForActivityResult(e_2()) { result ->
		if (result.resultCode != Activity.RESULT_OK) {
			// Any non-OK result, such as the user cancelling the update, closes the activity.
			activity.finish()
		}
	}
	
	// LaunchedEffect keyed on Unit runs once when entering the composition, not on each
	// recomposition.
	LaunchedEffect(Unit) {
		val appUpdateManager = AppUpdateManagerFactory.create(context)
		val appUpdateInfoTask = appUpdateManager.appUpdateInfo
		
		appUpdateInfoTask.addOnFailureListener { e ->
			Log.e("InAppUpdate", "Failed to check for updates: ${e.message}")
			activity.finish()
		}
		
		val updateInfoHandler = UpdateInfoHandler(
			updateManager = appUpdateManager,
			launcher = updateResultCallback,
			activity = activity
		)
		appUpdateInfoTask.addOnSuccessListener { info -> updateInfoHandler(info) }
	}
}
