/*
 * Holds one page of masters and converts its entries into domain Master objects.
 */
package com.melroren.qube.data.network.retrofit.api.account.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import master.model.Master

data class ResponseAuthorizedMasters(
    @JsonFieldName("content") val content: List<MasterInfo>,
    @JsonFieldName("nextCursor") val nextCursor: String
) {
    data class MasterInfo(
        @JsonFieldName("masterId") val masterId: Int,
        @JsonFieldName("title") val title: String
    )

    /**
     * Builds one Master per entry, in the same order, passing masterId and title by position. The
     * nextCursor is dropped, and an empty content gives an empty list.
     */
    fun toDomain(): List<Master> {
        return content.map { info ->
            Master(
                info.masterId,
                info.title
            )
        }
    }
}
