/*
 * Gson shape of a reactions response: a single list of reaction strings.
 */
package com.melroren.qube.data.network.retrofit.api.crm.response

import com.google.gson.annotations.SerializedName

data class ResponseBoardItemMyReactions(
    @SerializedName("reactions")
    val reactions: List<String>
)
