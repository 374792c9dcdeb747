/*
 * JSON body for updateBoardItemComment, which carries the new comment text under the key contents.
 */
package com.melroren.qube.data.network.retrofit.api.crm.request

import com.google.gson.annotations.SerializedName

data class RequestUpdateBoardItemComment(
    @field:SerializedName("contents") val contents: String,
)
