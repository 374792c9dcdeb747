/*
 * Holds one attendance entry as Gson decodes it, together with its permitted klasses, and turns it
 * into the domain Attendance type.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.response

import attendance.Attendance
import com.google.gson.annotations.SerializedName

data class ResponseAttendance(
    @SerializedName("key") val key: String,
    @SerializedName("title") val title: String,
    @SerializedName("attendeeCount") val attendeeCount: Int,
    @SerializedName("permittedKlasses") val permittedKlasses: List<PermittedKlasses>
) {
    data class PermittedKlasses(
        @SerializedName("id") val id: Long,
        @SerializedName("title") val title: String
    )

    /**
     * Passes the fields in constructor order and rebuilds each PermittedKlasses with the same id
     * and title, so an empty list maps to an empty list.
     */
    fun toAttendance() = Attendance(
        key,
        title,
        attendeeCount,
        permittedKlasses.map { Attendance.PermittedKlasses(it.id, it.title) }
    )
}
