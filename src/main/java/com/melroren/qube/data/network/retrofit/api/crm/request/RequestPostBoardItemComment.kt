/*
 * JSON body for postBoardItemComment, which carries only the comment text under the key contents.
 */
package com.melroren.qube.data.network.retrofit.api.crm.request

import com.google.gson.annotations.SerializedName

data class RequestPostBoardItemComment(
    @field:SerializedName("contents") val contents: String,
)
