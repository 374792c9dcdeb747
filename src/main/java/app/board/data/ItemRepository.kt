/*
 * Declares reading announcements and removing a comment by key.
 */
package app.board.data

import announcement.UrgentAnnouncement

interface ItemRepository {
    suspend fun getComments(): List<UrgentAnnouncement>
    suspend fun removeComment(commentKey: String)
}
