/*
 * Wraps one page of attendance history records with page, size and total; the last-page flag is
 * read from the lastPage key.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.response

import com.google.gson.annotations.SerializedName

data class ResponseAttendanceHistoryPaging(
    @SerializedName("content") val content: List<ResponseAttendanceHistory>,
    @SerializedName("page") val page: Int,
    @SerializedName("size") val size: Int,
    @SerializedName("total") val total: Int,
    @SerializedName("lastPage") val lastPage: Boolean
)
