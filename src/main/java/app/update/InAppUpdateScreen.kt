@file:JvmName("InAppUpdateScreen")

package app.update

import android.app.Activity
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalContext
import app.context.findActivity
import h.e_2
import ha.a_2

@Composable
fun show() {
	val context = LocalContext.current
	val activity = context.findActivity()
	
	// Any result other than RESULT_OK from the update flow closes the activity.
	val updateResultCallback = rememberLauncherForActivityResult(e_2()) { result ->
		if (result.a != Activity.RESULT_OK) {
			activity.finish()
		}
	}
	
	// SideEffect runs after every successful recomposition, so the update check repeats on each
	// one.
	SideEffect {
		val appUpdateManager = a_2.n(context)
		val appUpdateInfoTask = appUpdateManager.a()
		
		// A failed update-info lookup also closes the activity, just as a non-OK update result
		// does.
		appUpdateInfoTask.o { e ->
			Log.e("InAppUpdate", "Failed to check for updates: ${e.message}")
			activity.finish()
		}
		
		val updateInfoHandler = UpdateInfoHandler(
			updateManager = appUpdateManager,
			launcher = updateResultCallback,
			activity = activity
		)
		appUpdateInfoTask.p { info -> updateInfoHandler(info) }
	}
}
