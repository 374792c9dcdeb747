/*
 * Saves a URL's content into the public Downloads folder, choosing the mechanism by API level.
 * Names containing any character from the forbidden set are URL-encoded first. Below Android Q the
 * method checks the destination, enqueues a DownloadManager request and returns the file path at
 * once, without waiting for completion. On Q and later it inserts a pending MediaStore Downloads
 * entry, streams the bytes into it, clears the pending flag, shows a toast on the main thread and
 * returns the entry's content URI.
 */
package filedownloader

import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import java.io.File
import java.io.IOException
import java.net.URL
import java.net.URLEncoder
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SharedFileDownloaderImpl(
    private val context: Context
) : FileDownloader {
    private val downloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    override suspend fun downloadFromUrl(
        url: String,
        path: String,
        name: String
    ) = withContext(Dispatchers.IO) {
        // Names containing characters that are invalid in file names are URL-encoded
        val pattern = Pattern.compile("[/\\\\:*?\"<>|]")
        val matcher = pattern.matcher(name)
        // For example "a/b.txt" becomes "a%2Fb.txt"; a name with none of these characters is kept
        // unchanged, even if it has spaces.
        val fileName = if (matcher.find()) {
            URLEncoder.encode(name, "UTF-8")
        } else {
            name
        }

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            // Despite its name this value is the full file path, fileName included.
            val destinationDirectory = Environment.getExternalStoragePublicDirectory(
                "${Environment.DIRECTORY_DOWNLOADS}/$path/$fileName"
            )
            val downloadsDirectory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ).canonicalFile
            // A path using ".." to leave Downloads throws here, before any folder is created or
            // request queued.
            if (!destinationDirectory.canonicalFile.path.startsWith(downloadsDirectory.path + File.separator)) {
                throw IOException("Path is outside of the downloads folder: ${destinationDirectory.path}")
            }
            val parentDirectory = destinationDirectory.parentFile
            if (parentDirectory != null && !parentDirectory.exists()) {
                destinationDirectory.parentFile?.mkdirs()
            }

            val request = DownloadManager.Request(Uri.parse(url))
            request.setTitle(fileName)
            request.setDestinationUri(Uri.fromFile(destinationDirectory))
            request.setAllowedOverMetered(true)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // The returned request id is discarded, so callers get only the path and cannot track
            // progress.
            downloadManager.enqueue(request)

            destinationDirectory.path
        } else {
            downloadToDownloadsFolder(
                sourceUrl = url,
                path = path,
                filename = fileName
            )
        }
    }

    private suspend fun downloadToDownloadsFolder(
        sourceUrl: String,
        path: String,
        filename: String
    ): String {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_DOWNLOADS}/$path")
            // IS_PENDING set to 1 keeps the entry hidden from other apps until the write finishes.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val contentResolver = context.contentResolver
        val externalContentUri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL)
        // When insert yields null, the method returns an empty string without downloading.
        val audioUri = contentResolver.insert(externalContentUri, contentValues) ?: return ""

        // If no output stream opens, the copy is skipped but the pending flag is still cleared.
        contentResolver.openOutputStream(audioUri)?.use { outputStream ->
            val url = URL(sourceUrl)
            val connection = url.openConnection().apply { connect() }
            connection.getInputStream().use { inputStream ->
                inputStream.copyTo(outputStream)
            }
        }

        // Clearing first makes the update change only IS_PENDING.
        contentValues.clear()
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
        contentResolver.update(audioUri, contentValues, null, null)

        // Toasts must be shown on the main thread, so this step switches dispatcher.
        withContext(Dispatchers.Main) {
            Toast.makeText(context, "$filename 다운로드 완료", Toast.LENGTH_SHORT).show()
        }

        return audioUri.toString()
    }
}
