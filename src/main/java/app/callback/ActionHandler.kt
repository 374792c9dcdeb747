package app.callback

import announcement.SollaLin

/**
 * Fetches the urgent announcements; callers must run it from a coroutine.
 */
interface ActionHandler {
    suspend fun handle(): List<SollaLin>
}
