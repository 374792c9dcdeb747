/*
 * Declares storage for ConsumptionDTO records: inserts, deletion by lesson key and a
 * non-suspending lookup by ticket key.
 */
package app.data.dao

import app.offline.dto.ConsumptionDTO

interface ClassDao {
    suspend fun insertAll(list : ArrayList<ConsumptionDTO>)

    suspend fun insert(consumption : ConsumptionDTO)

    suspend fun deleteById(lessonKey : String)

    fun findAllByParent(ticketKey : String) : ArrayList<ConsumptionDTO>
}
