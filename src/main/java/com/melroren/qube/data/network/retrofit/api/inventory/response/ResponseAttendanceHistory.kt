/*
 * Decodes one attendance history record (account key, name and creation time) and maps it field
 * for field onto AttendanceHistory.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.response

import attendance.AttendanceHistory
import com.google.gson.annotations.SerializedName
import java.util.Date

data class ResponseAttendanceHistory(
    @SerializedName("accountKey") val accountKey: String,
    @SerializedName("name") val name: String,
    @SerializedName("createdAt") val createdAt: Date
) {
    fun toAttendanceHistory() = AttendanceHistory(accountKey, name, createdAt)
}
