/*
 * Gson shape of one slice of board items: the item list plus a nullable nextCursor string.
 */
package com.melroren.qube.data.network.retrofit.api.crm.response

import com.google.gson.annotations.SerializedName

data class ResponseBoardItemsBySlice(
    @SerializedName("content")
    val content: List<ResponseBoardItem>,
    @SerializedName("nextCursor")
    val nextCursor: String?
)
