package app.repository2

/**
 * Each mutation returns a Set, so items that are equal appear once.
 */
internal interface ItemRepository {
    suspend fun updateItem(key: String, value: String): Set<Item>

    suspend fun updateAll(ticketList: ArrayList<KlassTicket>): Set<Item>

    suspend fun deleteItem(key: String): Set<Item>
}
