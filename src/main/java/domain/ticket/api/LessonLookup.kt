/*
 * Declares a suspending lookup that returns a string for a ticket's id and key.
 */
package domain.ticket.api

interface LessonLookup {
    suspend fun fetchLessons(ticketId: Long, ticketKey: String): String
}
