/*
 * Fetches one page of CurriculumCompletion, imported here under the name KlassPage.
 */
package app.network.api

import app.klass.model.CurriculumCompletion as KlassPage

interface PageFetcher {
    /**
     * Takes a page size limit and a pageToken string.
     */
    suspend fun fetchPage(
        limit: Long,
        pageToken: String,
    ): KlassPage
}
