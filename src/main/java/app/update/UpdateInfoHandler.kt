/*
 * Decides what to do with an update-info result: it starts the immediate update flow when the
 * update is available and allowed, otherwise it opens the app's store listing and finishes the
 * activity.
 */
package app.update

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher as j_2
import androidx.activity.result.IntentSenderRequest as i
import com.google.android.play.core.appupdate.AppUpdateInfo as a_2
import com.google.android.play.core.appupdate.AppUpdateManager as b_2
import com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions as k_2

class UpdateInfoHandler(
	private val updateManager: b_2,
	private val launcher: j_2<i>,
	private val activity: Activity
) : (Any?) -> Any {
	override fun invoke(updateInfo: Any?): Any {
		// The cast throws on null or any other type.
		val info = updateInfo as a_2
		
		// Availability 2 means an update is available; update type 1 is the immediate flow.
		if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(k_2(1))) {
			updateManager.startUpdateFlowForResult(info, launcher, k_2(1))
		} else {
			val packageName = activity.packageName
			try {
				// This tries the store app's URI first; the browser URL below is used only when no
				// activity handles it.
				val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
				activity.startActivity(marketIntent)
			} catch (e: ActivityNotFoundException) {
				val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
				activity.startActivity(webIntent)
			}
			
			activity.finish()
		}
		
		// Unit is returned only to meet the Any return type.
		return Unit
	}
}
