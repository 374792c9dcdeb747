/*
 * Holds a context and receiver, and unregisters that receiver from that context when the Compose
 * effect is disposed.
 */
package app.download2

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

class DownloadReceiverRegistration(
    private val context: Context,
    private val receiver: DownloadCompleteReceiver
) : DisposableEffectResult {
    override fun dispose() {
        context.unregisterReceiver(receiver)
    }
}
