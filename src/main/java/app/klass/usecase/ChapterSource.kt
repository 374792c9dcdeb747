/*
 * Supplies all chapter tickets and, separately, only the downloaded ones.
 */
package app.klass.usecase

import app.ticket5.Ticket

interface ChapterSource {
    suspend fun getChapters(): List<Ticket>
    suspend fun getDownloadedChapters(): List<Ticket>
}
