/*
 * Broadcast receiver that reports a finished DownloadManager download through messageCallback. It
 * reads the download id from the intent, queries DownloadManager for that one row, and builds a
 * localized message from its status and local file name; other statuses produce no message.
 */
package app.ui

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import com.melroren.qube.R
import java.io.File

class DownloadCompleteReceiver(
    private val messageCallback: (String) -> Unit
) : BroadcastReceiver() {
    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent is ignored before any lookup.
        intent ?: return
        // get the download id of the completed download
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)

        // Only process if this is your app
        if (intent.`package` != context.packageName) return

        // Filters the query to the single download named in the broadcast; a missing extra leaves
        // the id at -1.
        val manager = DownloadManager.Query().apply {
            setFilterById(id)
        }

        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val cursor = downloadManager.query(manager)
        // With no row, nothing is reported; the cursor is still closed below.
        if (cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
            when (val status = cursor.getInt(columnIndex)) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    val columnFilePath = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                    val filePath = cursor.getString(columnFilePath)?.toUri()?.path
                    if (filePath != null) {
                        val file = File(filePath)
                        val message = context.getString(
                            R.string.snackbar_file_download_completed,
                            file.name
                        )
                        messageCallback.invoke(message)
                    }
                }

                // A failed download without a local URI gets the bare failure text; with one, the
                // file name is appended in parentheses, as in "<failure text> (report.pdf)".
                DownloadManager.STATUS_FAILED -> {
                    val columnFilePath = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                    val fileUri = cursor.getString(columnFilePath)
                    if (fileUri == null) {
                        val message = context.getString(R.string.snackbar_download_failed)
                        messageCallback.invoke(message)
                    } else {
                        val filePath = fileUri.toUri().path
                        if (filePath != null) {
                            val file = File(filePath)
                            val message = context.getString(R.string.snackbar_download_failed)
                            messageCallback.invoke("$message (${file.name})")
                        }
                    }
                }
            }
        }
        cursor.close()
    }
}
