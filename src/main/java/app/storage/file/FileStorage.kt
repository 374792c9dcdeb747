/*
 * Suspending save of a file to a bucket and key, plus a mapping from keys to cache files.
 */
package app.storage.file

import java.io.File

interface FileStorage
{
    suspend fun saveToFile(videoFile: File, objectKey: String, bucketName: String, queryParams: Map<String, String>): Any?
    fun cacheFileFor(key: String): File
}
