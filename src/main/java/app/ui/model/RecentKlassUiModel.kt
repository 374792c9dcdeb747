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
    companion object {
        /**
         * Blank placeholder with empty strings, null progress, klassId 0, UNKNOWN status and
         * NOT_STARTED. As a data class, equality with EMPTY compares every field.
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
