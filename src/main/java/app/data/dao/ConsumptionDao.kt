/*
 * Declares TenantDto storage: suspending lookup and upsert, plus Flows that observe all records or
 * one by parent id.
 */
package app.data.dao

import app.offline.dto.TenantDto
import kotlinx.coroutines.flow.Flow

interface ConsumptionDao {
    suspend fun findById(id : String): TenantDto?

    fun getAll(): Flow<List<TenantDto>>

    suspend fun upsert(subject: TenantDto)

    fun observeByParent(id: String): Flow<TenantDto?>
}
