/*
 * Port that decides, for each DownloadItem, whether downloading it is allowed.
 */
package app.download.port

import app.config.DownloadItem

interface DownloadPolicy {
    fun canDownload(item: DownloadItem): Boolean
}
