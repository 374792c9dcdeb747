package app.storage.ext

import kotlinx.coroutines.flow.first
import storage.DownloadStorageInfo

/** True when downloads are set to Wi-Fi only. */
suspend fun DownloadStorageInfo.checkStorage(): Boolean = wifiOnly.first()
