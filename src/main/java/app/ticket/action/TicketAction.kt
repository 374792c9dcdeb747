/*
 * Sealed set of ticket screen actions, each an AppException subclass, so a when over them needs no
 * else. Only ViewTicket exposes data, its ticket key.
 */
package app.ticket.action

import app.error4.AppException
import app.galsano.TicketStatus

sealed class TicketAction : AppException() {
    class LoadTickets : TicketAction()
    class ViewTicket(val ticketKey: String) : TicketAction()

    class CloseTicket : TicketAction()
    class RefreshTickets : TicketAction()
    class ReloadTickets : TicketAction()

    /**
     * ticketStatus is a plain constructor parameter, not a property, so it cannot be read back
     * from the action.
     */
    class ChangeTicketStatus(ticketStatus: TicketStatus) : TicketAction()
    class ClearTickets : TicketAction()
    class SelectAllTickets : TicketAction()
    class DismissTickets : TicketAction()
}
