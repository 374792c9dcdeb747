/*
 * Sealed base for the ticket kinds in this package, holding the display fields they share. Two
 * derived values depend only on status and expiredAt: whether the ticket can be used, and a label
 * for the time it has left.
 */
package app.ticket5

import java.io.Serializable
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import liststatus.ListStatus
import app.galsano.TicketStatus

sealed class Ticket(
    open val title: String,
    open val imageUrl: String,
    open val status: TicketStatus,
    open val statusLabel: String,
    open val modifiedAt: Date,
    open val expiredAt: Date?,
    open val lastUseAt: Date?,
    open val listStatus: ListStatus,
) : Serializable {
    /**
     * The when has no else branch, so a new TicketStatus entry will not compile until it is placed
     * in one of these two groups.
     */
    fun isAvailable(): Boolean =
        when (status) {
            TicketStatus.AVAILABLE, TicketStatus.ACTIVE -> true
            TicketStatus.SCHEDULED, TicketStatus.EXPIRED, TicketStatus.END_OF_TERM, TicketStatus.TERMINATED, TicketStatus.DROP_OUT,
            TicketStatus.REFUND, TicketStatus.UNKNOWN, TicketStatus.COMPLETE, TicketStatus.CANCELED, TicketStatus.REFUNDING, TicketStatus.REFUNDED -> false
        }

    /**
     * For example, an ACTIVE ticket with 200000 seconds left falls in the middle range and gives
     * "2일 남음", because 200000 / 86400 is 2.
     */
    fun remainingLabel(): String
        {
            val remainingSecond: Long = when (status) {
                TicketStatus.AVAILABLE -> 0
                // Only ACTIVE counts down. A null expiredAt gives 0 minus now, which is negative
                // and yields the empty label.
                TicketStatus.ACTIVE -> ((expiredAt?.time ?: 0L) - Date.from(Instant.now()).time) / 1000
                TicketStatus.CANCELED -> 0
                TicketStatus.COMPLETE -> 0
                TicketStatus.SCHEDULED -> 0
                TicketStatus.REFUNDING -> 0
                TicketStatus.REFUNDED -> 0
                TicketStatus.EXPIRED, TicketStatus.END_OF_TERM, TicketStatus.TERMINATED, TicketStatus.DROP_OUT, TicketStatus.REFUND,
                TicketStatus.UNKNOWN -> 0
            }

            // These are 8 days (691200 seconds) and 1 day (86400 seconds), measured in seconds
            // like remainingSecond.
            val lessThanTwoDays = 60 * 60 * 24 * 8L
            val lessThanOneDay = 60 * 60 * 24L

            return if (remainingSecond > lessThanTwoDays) {
                val formatter = SimpleDateFormat("yyyy-MM-dd까지", Locale.getDefault())
                // Only an ACTIVE ticket with a future expiredAt reaches this branch, since every
                // other status and a null expiredAt give zero or less, so expiredAt is not null
                // here.
                formatter.format(expiredAt)

            } else if (lessThanOneDay <= remainingSecond && remainingSecond <= lessThanTwoDays) {
                "${remainingSecond / 60 / 60 / 24}일 남음"

            } else if (0 < remainingSecond && remainingSecond < lessThanOneDay) {
                "오늘 자정 만료"

            } else if (remainingSecond <= 0) {
                ""

            } else {
                throw IllegalStateException("남은 시간을 계산할 수 없습니다")
            }
        }
}
