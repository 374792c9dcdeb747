/*
 * Declares a single suspending sync operation that takes no arguments and returns no result.
 */
package app.repository2

interface SyncSource {
    suspend fun sync()
}
