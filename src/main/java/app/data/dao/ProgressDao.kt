/*
 * Declares AccountDTO storage: Flow observation, suspending lookups by position or id, a full
 * load, deletion by id and update.
 */
package app.data.dao

import app.offline.dto.AccountDTO
import kotlinx.coroutines.flow.Flow

interface ProgressDao {

    fun observeAllRecords(): Flow<AccountDTO?>

    suspend fun findByPosition(position : Int): AccountDTO?

    suspend fun loadAll(): AccountDTO?

    fun getAll(): Flow<AccountDTO?>

    suspend fun findById(id : String): AccountDTO?

    suspend fun deleteById(id : String)

    suspend fun update(account : AccountDTO)
}
