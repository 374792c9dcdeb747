/*
 * JSON body for postBoardItemHeartReactions, which Gson writes under the key reaction.
 */
package com.melroren.qube.data.network.retrofit.api.crm.request

import com.google.gson.annotations.SerializedName

data class RequestBoardItemHeartReaction(
    @field:SerializedName("reaction") val reaction: String,
)
