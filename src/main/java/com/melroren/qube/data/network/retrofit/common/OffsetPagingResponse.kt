/*
 * Generic Gson envelope for one page of an offset-paged list: the items, the page number and size,
 * total count and pages, and a last-page flag.
 */
package com.melroren.qube.data.network.retrofit.common

import com.google.gson.annotations.SerializedName

data class OffsetPagingResponse<T>(
    @SerializedName("content")
    val content: List<T>,
    @SerializedName("page")
    val page: Int,
    @SerializedName("size")
    val size: Int,
    @SerializedName("total")
    val total: Int,
    @SerializedName("lastPage")
    val lastPage: Boolean,
    @SerializedName("totalPage")
    val totalPage: Int,
)
