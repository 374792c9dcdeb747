package com.melroren.qube.data.network.retrofit.api.inventory.response

import app.ticket5.KlassTicket
import he.b_2
import status.TicketStatus
import listing.ListStatus
import java.util.Date
import java.util.UUID

data class ResponseKlassTicket(

    @b_2("key")
    val key: UUID,

    @b_2("klassId")
    val klassId: Long,

    @b_2("klassTitle")
    val klassTitle: String,

    @b_2("masterName")
    val masterName: String,

    @b_2("status")
    val status: String,

    @b_2("statusLabel")
    val statusLabel: String,

    @b_2("isCourse")
    val isPackage: Boolean,

    @b_2("lastUseAt")
    val lastUseAt: Date?,

    @b_2("isPass")
    val isPass: Boolean,

    @b_2("expiredAt")
    val expiredAt: Date?
) {

    /**
     * Only title, status, label, dates, package/pass flags, klassId and key come from the
     * response; other fields get fixed defaults.
     */
    fun toDomain(): KlassTicket {
        // registeredAt is the time of mapping, not a server value; ticketKey is the UUID's string
        // form.
        return KlassTicket(
            title = klassTitle,
            profileUrl = "",
            status = try {
                // Any status name that is not a TicketStatus constant maps to UNKNOWN.
                TicketStatus.valueOf(status)
            } catch (error: IllegalArgumentException) {
                TicketStatus.UNKNOWN
            },
            statusLabel = statusLabel,
            registeredAt = Date(),
            expiredAt = expiredAt,
            lastUseAt = lastUseAt,
            listStatus = ListStatus.SHOW,
            isPackage = isPackage,
            hasNewLesson = false,
            klassId = klassId,
            ticketKey = key.toString(),
            incompleteLessonCount = 0,
            isPass = isPass,
            remindType = ""
        )
    }
}
