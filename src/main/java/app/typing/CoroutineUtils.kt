package app.typing

import app.storage.ext.checkStorage
import storage.DownloadStorageInfo

object CoroutineUtils {
    /** True when the Wi-Fi-only download setting applies. */
    suspend fun isStorageAllowed(info: DownloadStorageInfo): Boolean = info.checkStorage()
}
