/*
 * Declares a suspending check that answers a single true-or-false result.
 */
package app.availability

interface ServiceAvailability {
    suspend fun isAvailable(): Boolean
}
