/*
 * Suspending calls that refresh a session from a token and check authentication.
 */
package app.session

interface SessionRepository {
    suspend fun refreshSession(currentToken: String)
    suspend fun checkAuthenticated(): Boolean
}
