/*
 * Downloads a URL's content into app-specific external storage under a "qube" folder, running on
 * the IO dispatcher. Each target path is first resolved canonically and rejected if it falls
 * outside that base folder. The directory is then created, the response is streamed into a ".temp"
 * file, and that file is renamed to the final name, whose path is returned.
 */
package filedownloader

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InternalFileDownloader(
    context: Context
) : FileDownloader {
    private val basePath = "${context.getExternalFilesDir(null)}/qube"

    override suspend fun downloadFromUrl(
        url: String,
        path: String,
        name: String
    ) = withContext(Dispatchers.IO) {
        val directory = File("$basePath/$path")
        val outputPath = "$basePath/$path/$name"
        // Download into a temporary file first and move it into place once complete
        val tempOutputPath = "$basePath/$path/$name.temp"

        // The directory may be the base itself (for example when path is empty), so only this
        // check allows equality; the two files must sit strictly below the base.
        requireInsideBase(directory, allowBase = true)
        requireInsideBase(File(outputPath), allowBase = false)
        requireInsideBase(File(tempOutputPath), allowBase = false)

        if (!directory.exists()) {
            directory.mkdirs()
        }

        FileOutputStream(tempOutputPath).use { outputStream ->

            val inputStream =
                URL(url).openConnection().run {
                    connect()
                    getInputStream()
                }

            inputStream.use {
                val buffer = ByteArray(1024)
                var bytesRead: Int

                // read returns -1 at end of stream, and each write uses only bytesRead because a
                // read can fill the buffer partially.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
            }
        }

        val tempFile = File(tempOutputPath)
        val targetFile = File(outputPath)
        // Renaming happens after use has closed both streams, so the final name appears only once
        // the whole body is written.
        tempFile.renameTo(targetFile)
        outputPath
    }

    private fun requireInsideBase(file: File, allowBase: Boolean) {
        val base = File(basePath).canonicalFile
        val target = file.canonicalFile
        // Canonical paths resolve ".." and symlinks; appending the separator stops a sibling such
        // as "qube2/x" from passing a plain prefix test against "qube".
        val inside = target.path.startsWith(base.path + File.separator)
        if (!inside && !(allowBase && target == base)) {
            throw IOException("Path is outside of the download folder: ${file.path}")
        }
    }
}
