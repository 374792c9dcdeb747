/*
 * Handles a download broadcast by querying the system DownloadManager for the download id carried
 * in the intent. It reads the status and URI from the first matching row.
 */
package app.download2

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        // Returns early when the intent is null. If the id extra is missing, the default -1L is
        // queried instead.
        val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: return
        // Stops when the intent's target package differs from this app's package name.
        if (intent.`package` != context?.packageName) return
        val query = DownloadManager.Query().apply {
            setFilterById(downloadId)
        }
        val downloadManager =  context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val cursor = downloadManager.query(query)

        if (cursor.moveToFirst()) {
            val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
            val uriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_URI)

            val status = cursor.getInt(statusIndex)
            val fileUri = cursor.getString(uriIndex)

        }

        // Closes the cursor whether or not a row was found.
        cursor.close()
    }
}
