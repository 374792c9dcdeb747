package app.fetch

import app.media.MediaSource

interface Fetcher {
    /**
     * Both id and category are needed to resolve a MediaSource.
     */
    suspend fun fetch(id: String, category: String): MediaSource = invoke(id, category)

    /** Uploads the image file at [key] (a local path) as [contentType]. */
    suspend operator fun invoke(key: String, contentType: String): MediaSource
}
