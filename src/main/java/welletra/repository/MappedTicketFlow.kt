package welletra.repository

import app.offline.dto.LocalKlassTicketDTO
import app.offline.dto.toKlassTicket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import welletra.LocalKlassTicket

/**
 * Every collect starts a fresh collection of upstream and converts each DTO with toKlassTicket as
 * it arrives.
 */
class MappedTicketFlow(private val upstream: Flow<LocalKlassTicketDTO>) : Flow<LocalKlassTicket> {
    override suspend fun collect(collector: FlowCollector<LocalKlassTicket>) {
        upstream.collect(MappedTicketCollector(collector))
    }

    class MappedTicketCollector(private val collector: FlowCollector<LocalKlassTicket>) : FlowCollector<LocalKlassTicketDTO> {
        override suspend fun emit(value: LocalKlassTicketDTO) {
            collector.emit(value.toKlassTicket())
        }
    }
}
