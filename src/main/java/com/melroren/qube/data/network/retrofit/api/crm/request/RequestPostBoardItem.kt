/*
 * JSON body for postBoardItem; Gson reads the annotated backing fields and writes them as title
 * and contents.
 */
package com.melroren.qube.data.network.retrofit.api.crm.request

import com.google.gson.annotations.SerializedName

data class RequestPostBoardItem(
    @field:SerializedName("title") val title: String,
    @field:SerializedName("contents") val contents: String,
)
