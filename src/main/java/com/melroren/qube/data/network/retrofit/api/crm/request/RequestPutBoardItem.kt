/*
 * JSON body for putBoardItem; Gson writes both of its fields, title and contents, on every update.
 */
package com.melroren.qube.data.network.retrofit.api.crm.request

import com.google.gson.annotations.SerializedName

data class RequestPutBoardItem(
    @field:SerializedName("title") val title: String,
    @field:SerializedName("contents") val contents: String,
)
