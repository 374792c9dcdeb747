/*
 * Declares a suspending fetch that maps a nullable subject key to a NavigationEvent.
 */
package app.content2

import navigation.event.NavigationEvent

interface ContentFetcher {
    suspend fun fetch(subjectKey: String?): NavigationEvent
}
