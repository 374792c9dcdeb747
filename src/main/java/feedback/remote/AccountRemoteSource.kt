/*
 * Suspending contract that fetches a KlassInfo for a start timestamp and a key.
 */
package feedback.remote

import app.klass.model.KlassInfo

interface AccountRemoteSource {
    suspend fun fetchAccount(startTimestamp: Long, key: String): KlassInfo
}
