/*
 * Registers a DownloadCompleteReceiver for the given action while this composable is in
 * composition. It unregisters it when it leaves, or before re-registering if the context or action
 * changes.
 */
package app.download2

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

@Composable
fun ProvideDownloadCompleteReceiver(
    action : String = DownloadManager.ACTION_DOWNLOAD_COMPLETE
) {
    val context = LocalContext.current
    DisposableEffect(context, action) {
        val receiver = DownloadCompleteReceiver()
        val filter = IntentFilter(action)
        // Other apps cannot send broadcasts to this receiver.
        val flags = Context.RECEIVER_NOT_EXPORTED
        context.registerReceiver(receiver, filter, flags)
        // Returned as the effect result, so its dispose unregisters this same receiver instance.
        DownloadReceiverRegistration(context, receiver)
    }
}
