/*
 * Storage contract for lesson consumption records: loading and removing by admin token, deleting a
 * given list, and saving a single record.
 */
package app.sync.gateway

import consumption.Consumption

interface SyncRepository {
    suspend fun loadLessons(adminToken: String): List<Consumption<*>>
    suspend fun deleteLessons(consumption: List<Consumption<*>>)
    suspend fun removeLesson(adminToken: String)
    suspend fun saveLesson(consumption: Consumption<*>)
}
