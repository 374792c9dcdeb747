package app.lecture

import packages.PackageMapFlow

/**
 * observe is keyed by device id; update reports through its callback.
 */
interface LectureDataSource {
    fun observe(deviceId: String): PackageMapFlow
    suspend fun update(packageKeys: ArrayList<String>, ticketKey: String)
}
