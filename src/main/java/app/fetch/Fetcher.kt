package app.fetch

import app.media.MediaSource

interface Fetcher {
    /**
     * Both id and category are needed to resolve a MediaSource.
     */
    suspend fun fetch(id: String, category: String): MediaSource
}
