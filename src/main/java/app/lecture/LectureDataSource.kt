package app.lecture

import packages.PackageMapFlow

/**
 * observe is keyed by account; update stores a package's klass ticket keys (packageKeys) in order under its key (ticketKey).
 */
interface LectureDataSource {
    fun observe(deviceId: String): PackageMapFlow
    suspend fun update(packageKeys: List<String>, ticketKey: String)
}
