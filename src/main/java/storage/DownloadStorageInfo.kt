package storage

import android.content.Context
import app.datastore.dataStore
import app.datastore.downloadableOnlyWifi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The "download videos over Wi-Fi only" setting, as the settings screen stores it. */
class DownloadStorageInfo(private val context: Context) {
    val wifiOnly: Flow<Boolean>
        get() = context.dataStore.data.map { it[downloadableOnlyWifi] ?: false }

    companion object {
        fun from(context: Context): Flow<Boolean> = DownloadStorageInfo(context).wifiOnly

        fun forService(context: Context) = DownloadStorageInfo(context)

        fun createRequest(context: Context) = DownloadStorageInfo(context)
    }
}
