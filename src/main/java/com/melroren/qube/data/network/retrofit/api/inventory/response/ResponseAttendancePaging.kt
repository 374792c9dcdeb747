/*
 * Wraps one page of attendance entries with paging counts; unlike the history page, its last-page
 * flag comes from the isLastPage key.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.response

import com.google.gson.annotations.SerializedName

data class ResponseAttendancePaging(
    @SerializedName("content") val content: List<ResponseAttendance>,
    @SerializedName("page") val page: Int,
    @SerializedName("size") val size: Int,
    @SerializedName("total") val total: Int,
    @SerializedName("isLastPage") val isLastPage: Boolean
)
