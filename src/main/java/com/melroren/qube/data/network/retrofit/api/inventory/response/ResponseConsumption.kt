/*
 * Gson model that pairs a type string with a consumption body kept as an untyped AccountAttribute,
 * so the body is not bound to any class at parse time. The nested classes give the two field sets
 * the body can be read into: a status pair, or progress figures with durations.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.google.gson.JsonObject as AccountAttribute

data class ResponseConsumption(
    @field:JsonFieldName("type") val type: String,
    @field:JsonFieldName("consumption") val consumption: AccountAttribute
){
    data class QuizConsumption(
        @field:JsonFieldName("status") val status: String,
        @field:JsonFieldName("statusLabel") val statusLabel: String
    )

    data class VideoConsumption(
        @field:JsonFieldName("progressStatus") val progressStatus: String,
        @field:JsonFieldName("progressStatusLabel") val progressStatusLabel: String,
        @field:JsonFieldName("playedDuration") val playedDuration: Int,
        @field:JsonFieldName("totalDuration") val totalDuration: Int,
        @field:JsonFieldName("progressRate") val progressRate: String
    )
}
