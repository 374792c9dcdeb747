package app.klass.usecase

import app.lecture.TicketSubmitter
import app.stub.EmptyBinding
import app.ticket5.KlassTicket
import app.ticket.TicketStatus

class GetVisitableKlassTicketUseCase(private val klassTicketRepository: TicketSubmitter) {
    /**
     *  get visitable class tickets, if the return list is empty then throw an exception
     *  the class ticket availability is used to determine [KlassTicket] visitability
     *  sort the tickets by ticket priority
     * */
    suspend fun getVisitableKlassTickets(klassId: Long): List<KlassTicket> {
        // Only AVAILABLE and ACTIVE tickets are requested; other statuses never reach the sort.
        val klassTickets = klassTicketRepository.submit(klassId, listOf(TicketStatus.AVAILABLE, TicketStatus.ACTIVE))
        // An empty result throws EmptyBinding rather than returning an empty list.
        if (klassTickets.isEmpty()) throw EmptyBinding()
        // sortedWith is stable, so tickets of equal priority keep the repository's order.
        return klassTickets.sortedWith(TicketPriorityComparator())
    }

    /** The key of the ticket the room opens with when none was given: the first by priority. */
    suspend operator fun invoke(klassId: Long): String = getVisitableKlassTickets(klassId).first().ticketKey

    /** Order by package ticket, pass ticket, class ticket */
    class TicketPriorityComparator(): Comparator<KlassTicket> {
        override fun compare(o1: KlassTicket, o2: KlassTicket): Int {
            fun KlassTicket.getPriority(): Int {
                // A lower value sorts first; a ticket that is both in a package and a pass ranks
                // as 0.
                return if (isInPackage) 0 else if (isPass) 1 else 2
            }

            return o1.getPriority().compareTo(o2.getPriority())
        }
    }
}
