/*
 * Holds one class ticket entry as read from JSON and converts it into the app's KlassTicket.
 * toKlassItem copies a subset of the fields and renames a few: klassImage becomes imageUrl,
 * isPackage becomes isInPackage and isCourse becomes isInCourse. It also turns the status and
 * listStatus strings into enums.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.response

import app.galsano.TicketStatus
import app.ticket5.KlassTicket
import com.google.gson.annotations.SerializedName as JsonFieldName
import liststatus.ListStatus

import java.util.Date

/**
 * A plain class rather than a data class, so it has no generated equals or copy. Only expiredAt
 * and lastUseAt are declared nullable.
 */
class ResponseKlass(
    @JsonFieldName("ticketKey") val ticketKey: String,
    @JsonFieldName("klassId") val klassId: Long,
    @JsonFieldName("status") val status: String,
    @JsonFieldName("statusLabel") val statusLabel: String,
    @JsonFieldName("title") val title: String,
    @JsonFieldName("subTitle") val subTitle: String,
    @JsonFieldName("klassImage") val klassImage: String,
    @JsonFieldName("masterId") val masterId: Int,
    @JsonFieldName("masterTitle") val masterTitle: String,
    @JsonFieldName("period") val period: Int, // 수강 기간
    @JsonFieldName("remainingSeconds") val remainingSeconds: Long,
    @JsonFieldName("progressRate") val progressRate: Int,
    @JsonFieldName("completionRate") val completionRate: Int,
    @JsonFieldName("expiredAt") val expiredAt: Date?,
    @JsonFieldName("modifiedAt") val modifiedAt: Date,
    @JsonFieldName("lastUseAt") val lastUseAt: Date?,
    @JsonFieldName("isPackage") val isPackage: Boolean,
    @JsonFieldName("isReviewable") val isReviewable: Boolean = false,
    @JsonFieldName("isPass") val isPass: Boolean = false,
    @JsonFieldName("isCourse") val isCourse: Boolean = false,
    @JsonFieldName("packageOrder") val packageOrder: Int,
    @JsonFieldName("isComplete") val isComplete: Boolean = false, // 수료 완료 여부
    @JsonFieldName("hasCertificate") val hasCertificate: Boolean = false,
    @JsonFieldName("progressDecimalRate") val progressDecimalRate: String,
    @JsonFieldName("listStatus") val listStatus: String
) {
    /** The holder's ticket for this klass; a status the app does not know reads as UNKNOWN. */
    fun toKlassItem(): KlassTicket = KlassTicket(
        title = title,
        imageUrl = klassImage,
        status = try {
            // valueOf needs an exact, case-sensitive constant name. ListStatus.valueOf below is
            // called without a catch, so an unknown listStatus throws IllegalArgumentException out
            // of toKlassItem.
            TicketStatus.valueOf(status)
        } catch (error: IllegalArgumentException) {
            // The error is dropped and nothing is logged. The raw status text is not passed on;
            // only statusLabel is.
            TicketStatus.UNKNOWN
        },
        statusLabel = statusLabel,
        modifiedAt = modifiedAt,
        expiredAt = expiredAt,
        lastUseAt = lastUseAt,
        listStatus = ListStatus.valueOf(listStatus),
        isInPackage = isPackage,
        isInCourse = isCourse,
        klassId = klassId,
        ticketKey = ticketKey,
        progressRate = progressRate,
        isPass = isPass,
        progressDecimalRate = progressDecimalRate,
    )
}
