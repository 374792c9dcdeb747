/*
 * Loads a chapter by index and ticket key, yielding its progress rate.
 */
package app.klass.usecase

import app.ticket5.TicketProgressRate

interface ChapterLoader {
    suspend fun loadChapter(index: Int, ticketKey: String): TicketProgressRate
}
