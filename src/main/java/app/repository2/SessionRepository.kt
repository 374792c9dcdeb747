/*
 * Declares a suspending refresh keyed by a string, with no return value.
 */
package app.repository2

interface SessionRepository {
    suspend fun refresh(key: String)
}
