/*
 * Function object that opens this app's system settings page, then runs onComplete.
 */
package app.camerapicker

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class OpenAppSettingsLambda(
    private val context: Context, private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
        // onComplete runs only after startActivity returns without throwing.
        context.startActivity(intent)
        onComplete()
    }
}
