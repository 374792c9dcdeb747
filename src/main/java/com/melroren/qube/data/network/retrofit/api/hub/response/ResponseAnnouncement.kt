package com.melroren.qube.data.network.retrofit.api.hub.response

import announcement.UrgentAnnouncement
import com.google.gson.annotations.SerializedName
import java.util.Date

data class ResponseAnnouncement(
    @field:SerializedName("key") val key: String,
    @field:SerializedName("tenantId") val tenantId: String?,
    @field:SerializedName("start") val start: Date,
    @field:SerializedName("end") val end: Date,
    @field:SerializedName("term") val term: Long,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("message") val message: String,
    @field:SerializedName("runnable") val runnable: Boolean,
) {

    /**
     * Copies every field across and renames start and end to startAt and endAt. A null tenantId
     * passes through unchanged.
     */
    fun toDomain() = UrgentAnnouncement(
        key = key,
        tenantId = tenantId,
        title = title,
        message = message,
        term = term,
        startAt = start,
        endAt = end,
        runnable = runnable,
    )
}
