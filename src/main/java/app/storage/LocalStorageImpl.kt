/*
 * Persists a Long per key through DataStoreHelper, and fetchTicket returns 0 when G() on the key's
 * flow yields null.
 */
package app.storage

import app.datastore.DataStoreHelper
import app.typing.G
import domain.ticket.api.TicketLookup

class LocalStorageImpl(
    private val dataStoreHelper: DataStoreHelper
) : TicketLookup {
    override suspend fun fetchTicket(key: String): Long = dataStoreHelper.getLongFlow(key).G() ?: 0L
    override suspend fun fetchTicketPage(value: Long, key: String) {
        dataStoreHelper.putLong(value, key)
    }
}
