package app.callback

import announcement.UrgentAnnouncement

/**
 * Fetches the urgent announcements; callers must run it from a coroutine.
 */
interface ActionHandler {
    suspend fun handle(): List<UrgentAnnouncement>
}
