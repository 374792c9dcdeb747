/*
 * Holds one course ticket as Gson reads it from JSON and turns it into the app's
 * CourseTicketSummary; toCourseTicket copies the text and progress fields straight across and
 * parses only the status string.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.response

import app.galsano.CourseTicketSummary
import app.galsano.TicketStatus
import com.google.gson.annotations.SerializedName

data class ResponseCourseTicket(
    @SerializedName("galsaNoKey")
    val courseTicketKey: String,
    @SerializedName("courseKey")
    val courseKey: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("statusLabel")
    val statusLabel: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("coverImage")
    val coverImage: String,
    @SerializedName("remainingTime")
    val remainingTime: String,
    @SerializedName("progressRate")
    val progressRate: Float,
    @SerializedName("hasCompletionTarget")
    val hasCompletionTarget: Boolean,
    @SerializedName("isComplete")
    val isComplete: Boolean,
) {
    /**
     * Builds a new summary on each call and leaves this response unchanged.
     */
    fun toCourseTicket(): CourseTicketSummary = CourseTicketSummary(
        key = courseTicketKey,
        courseKey = courseKey,
        title = title,
        // Status values the app does not know map to UNKNOWN.
        status = try {
            // valueOf must match an enum constant name exactly, including letter case, so a status
            // that differs only in case also ends up as UNKNOWN.
            TicketStatus.valueOf(status)
        }catch (error: IllegalArgumentException) {
            TicketStatus.UNKNOWN
        },
        statusLabel = statusLabel,
        coverImage = coverImage,
        remainingTime = remainingTime,
        progressRate = progressRate,
    )
}
