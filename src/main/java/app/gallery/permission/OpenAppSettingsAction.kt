/*
 * Opens the system app-details settings screen for this app when invoked. If starting that
 * activity throws, the exception message is logged as an error-level Sentry breadcrumb and the
 * exception does not propagate.
 */
package app.gallery.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import io.sentry.Breadcrumb as f_2
import io.sentry.Sentry as g2_2
import io.sentry.SentryLevel as g3_2

class OpenAppSettingsAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package: URI scheme picks the app whose details screen opens, here the one
            // owning this context.
            data = Uri.parse("package:${context.packageName}")
        }.also {
            try {
                context.startActivity(it)
            } catch (e: Exception) {
                val message = e.message ?: ""
                val report = f_2()
                report.message = "[qube-player] " + message
                report.level = g3_2.ERROR
                g2_2.addBreadcrumb(report)
            }
        }
    }
}
