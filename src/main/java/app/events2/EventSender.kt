/*
 * Reports a named, timed event and returns a Serializable result.
 */
package app.events2

import java.io.Serializable

interface EventSender {
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun sendEvent(eventName: String, eventTime: Long, eventData: String): Serializable
}
