/*
 * Contract for starting and finishing a download transaction and for checking whether it
 * completed.
 */
package app.download.usecase

interface DownloadTransaction {
    suspend fun startTransaction()
    suspend fun finishTransaction()
    suspend fun isDownloadComplete(): Boolean
}
