package app.repository2

/**
 * Deletes downloaded lessons of an owner: one, several by key, or all (returning how many).
 */
interface ItemRepository {
    suspend fun updateItem(key: String, value: String)

    suspend fun updateAll(ticketList: ArrayList<String>)

    suspend fun deleteItem(key: String): Int
}
