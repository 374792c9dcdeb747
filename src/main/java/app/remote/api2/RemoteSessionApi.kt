/*
 * Suspending remote calls that fetch a session id and fetch lesson progress as an AuthToken.
 */
package app.remote.api2

import auth.tenant.AuthToken

interface RemoteSessionApi {
    suspend fun fetchSessionId(): String
    suspend fun fetchLessonProgress(
        clientId: String,
        ticket: String,
        lesson: String
    ): AuthToken
}
