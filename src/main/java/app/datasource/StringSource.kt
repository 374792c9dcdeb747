/*
 * Suspending contract that supplies a string on each get call.
 */
package app.datasource

interface StringSource {
    suspend fun get(): String
}
