/*
 * Carries the klassTicketKey field that Gson reads from a JSON response.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.response

import com.google.gson.annotations.SerializedName

data class ResponseCourseTicketCurriculumIssue(
    @SerializedName("klassTicketKey") val klassTicketKey: String
)
