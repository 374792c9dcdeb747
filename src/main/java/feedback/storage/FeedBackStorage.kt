/*
 * Storage contract with a non-suspending timestamp-range read returning an untyped list, and a
 * suspending save returning a Serializable.
 */
package feedback.storage

import java.io.Serializable

interface FeedBackStorage {

    fun fetchAll(startTimestamp: Long, endTimestamp: Long)  : ArrayList<*>

    suspend fun saveErrorKey(key: String, startTimestamp: Long, value: String, endTimestamp: Long):          Serializable
}
