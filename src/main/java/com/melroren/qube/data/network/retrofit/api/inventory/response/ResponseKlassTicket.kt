package com.melroren.qube.data.network.retrofit.api.inventory.response

import app.ticket5.KlassTicket
import com.google.gson.annotations.SerializedName
import app.galsano.TicketStatus
import liststatus.ListStatus
import java.util.Date
import java.util.UUID

/**
 * Gson fills each property by its SerializedName key; lastUseAt and expiredAt are nullable, so an
 * absent date stays null.
 */
data class ResponseKlassTicket(

    @SerializedName("key")
    val key: UUID,

    @SerializedName("klassId")
    val klassId: Long,

    @SerializedName("klassTitle")
    val klassTitle: String,

    @SerializedName("masterName")
    val masterName: String,

    @SerializedName("status")
    val status: String,

    @SerializedName("statusLabel")
    val statusLabel: String,

    @SerializedName("isPackage")
    val isPackage: Boolean,

    @SerializedName("lastUseAt")
    val lastUseAt: Date?,

    @SerializedName("isPass")
    val isPass: Boolean,

    @SerializedName("expiredAt")
    val expiredAt: Date?
) {

    /**
     * Fields with no source here get constants: empty image URL and progress text, zero progress,
     * SHOW list status, not in a course.
     */
    fun toDomain(): KlassTicket {
        // modifiedAt is the time of mapping, not a server value; ticketKey is the UUID's string
        // form.
        return KlassTicket(
            title = klassTitle,
            imageUrl = "",
            status = try {
                // valueOf needs an exact, case-sensitive constant name; any other string throws
                // and maps to UNKNOWN instead of failing the mapping.
                TicketStatus.valueOf(status)
            } catch (error: IllegalArgumentException) {
                TicketStatus.UNKNOWN
            },
            statusLabel = statusLabel,
            modifiedAt = Date(),
            expiredAt = expiredAt,
            lastUseAt = lastUseAt,
            listStatus = ListStatus.SHOW,
            isInPackage = isPackage,
            isInCourse = false,
            klassId = klassId,
            ticketKey = key.toString(),
            progressRate = 0,
            isPass = isPass,
            progressDecimalRate = ""
        )
    }
}
