/*
 * Declares ticket operations: two lookups that return streams keyed by item or by ticket, and two
 * suspending calls, one submitting a request and one notifying about a ticket, whose results are
 * typed only as Any?.
 */
package app.service

import app.galsano.TicketStatus
import kotlinx.coroutines.flow.Flow as n0_2
import welletra.LocalProductTicket
import welletra.repository.MappedTicketFlow

interface ApiGateway {

    fun findItem(
        itemKey: String
    ): n0_2<List<LocalProductTicket>>

    fun findAddress(
        ticketKey: String
    ): MappedTicketFlow

    suspend fun submitRequest(
        description: String,
        category: TicketStatus,
        itemKey: String
    ): Any?


    suspend fun sendNotification(
        ticket: LocalProductTicket
    ): Any?

}
