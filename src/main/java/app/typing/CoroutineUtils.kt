package app.typing

import app.storage.ext.checkStorage
import storage.DownloadStorageInfo

object CoroutineUtils {
    /** True when the Wi-Fi-only download setting applies. */
    suspend fun isStorageAllowed(info: DownloadStorageInfo): Boolean = info.checkStorage()

    /** Collects [flow] until the caller's scope ends, running [action] for every value. */
    suspend fun <T> collectEach(flow: kotlinx.coroutines.flow.Flow<T>, action: suspend (T) -> Unit) {
        flow.collect { action(it) }
    }
}
