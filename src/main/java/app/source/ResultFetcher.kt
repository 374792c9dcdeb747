/*
 * Contract for a suspending fetch into a given output location that returns nothing.
 */
package app.source

interface ResultFetcher {
    suspend fun fetch(outputLocation: String)
}
