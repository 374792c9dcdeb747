package download.settings

import android.content.Context
import kotlinx.coroutines.flow.Flow
import storage.DownloadStorageInfo

/** The Wi-Fi-only download setting: while it is on, the download service waits for Wi-Fi. */
val Context.allowedToDownload: Flow<Boolean>
    get() = DownloadStorageInfo.from(this)
