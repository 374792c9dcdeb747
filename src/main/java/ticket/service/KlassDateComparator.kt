/*
 * Sorts tickets in descending order by lastUseAt, or by modifiedAt when lastUseAt is null.
 */
package ticket.service

import app.ticket5.Ticket

class KlassDateComparator : Comparator<Ticket> {
  override fun compare(o1: Ticket, o2: Ticket): Int {
    return compareValues(o2.lastUseAt ?: o2.modifiedAt, o1.lastUseAt ?: o1.modifiedAt)
  }
}
