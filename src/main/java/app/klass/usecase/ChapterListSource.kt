/*
 * Suspending source for the full list of chapter tickets.
 */
package app.klass.usecase

import app.ticket5.Ticket

interface ChapterListSource {
    suspend fun getChapters(): List<Ticket>
}
