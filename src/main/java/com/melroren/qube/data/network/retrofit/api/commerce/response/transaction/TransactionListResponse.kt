/*
 * One page of transaction entries, plus nextCursor, which is null when the response gives no
 * cursor.
 */
package com.melroren.qube.data.network.retrofit.api.commerce.response.transaction

import com.google.gson.annotations.SerializedName as JsonFieldName

data class TransactionListResponse(
    @JsonFieldName("content")
    val content: List<TransactionListContentResponse>,

    @JsonFieldName("nextCursor")
    val nextCursor: String?
)
