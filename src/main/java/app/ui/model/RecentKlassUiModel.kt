/*
 * Describes a recent klass card in the UI, built through a companion invoke whose parameter names
 * map onto differently named fields, with EMPTY as a blank placeholder.
 */
package app.ui.model

import app.ticket.TicketProgressStatus
import app.ticket.TicketStatus

data class RecentKlassUiModel(
    val title: String,
    val thumbnail: String,
    val progress: Int?,
    val isPackage: Boolean,
    val isCourse: Boolean,
    val description: String,
    val status: TicketStatus,
    val progressDecimalRate: String,
    val progressRateStatus: TicketProgressStatus,
    val klassId: Long,
    val ticketKey: String,
    val isPass: Boolean
) {
    /**
     * invoke renames on the way in: imageUrl becomes thumbnail, progressRate becomes progress,
     * isInPackage becomes isPackage, isOnlyOneKlass becomes isCourse, remainingTime becomes
     * description and ticketStatus becomes status; the other fields pass through unchanged.
     */
    companion object {
        /** The card as the home view model builds it from a klass ticket. */
        operator fun invoke(
            title: String,
            imageUrl: String,
            progressRate: Int?,
            isInPackage: Boolean,
            isOnlyOneKlass: Boolean,
            remainingTime: String,
            ticketStatus: TicketStatus,
            progressDecimalRate: String,
            progressRateStatus: TicketProgressStatus,
            klassId: Long,
            ticketKey: String,
            isPass: Boolean,
        ) = RecentKlassUiModel(
            title = title,
            thumbnail = imageUrl,
            progress = progressRate,
            isPackage = isInPackage,
            isCourse = isOnlyOneKlass,
            description = remainingTime,
            status = ticketStatus,
            progressDecimalRate = progressDecimalRate,
            progressRateStatus = progressRateStatus,
            klassId = klassId,
            ticketKey = ticketKey,
            isPass = isPass,
        )

        /**
         * EMPTY sets every string field to the empty string, leaves progress null, sets isPackage,
         * isCourse and isPass false, klassId 0, status UNKNOWN and progress status NOT_STARTED; it
         * is built once and shared.
         */
        val EMPTY = RecentKlassUiModel(
            title = "",
            thumbnail = "",
            progress = null,
            isPackage = false,
            isCourse = false,
            description = "",
            status = TicketStatus.UNKNOWN,
            progressDecimalRate = "",
            progressRateStatus = TicketProgressStatus.NOT_STARTED,
            klassId = 0,
            ticketKey = "",
            isPass = false,
        )
    }
}
