/*
 * Suspending remote call that submits a lesson result for a token and client id.
 */
package app.remote.api2

interface RemoteResultApi {
    suspend fun submitLessonResult(
        authToken: String,
        clientId: String
    )
}
