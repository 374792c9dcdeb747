/*
 * Request body carrying the attendance check-in code under the JSON key code.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.request

import com.google.gson.annotations.SerializedName as JsonFieldName

data class RequestCheckInAttendance(
    @JsonFieldName("code")
    val code: String)
