/*
 * Contract that suspends to fetch DownloadMetadata for a given string key.
 */
package app.token

import app.download4.DownloadMetadata

interface PlayTokenSource {
    suspend fun fetchAccessToken(key: String): DownloadMetadata
}
