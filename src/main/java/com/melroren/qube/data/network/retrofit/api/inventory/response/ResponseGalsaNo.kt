package com.melroren.qube.data.network.retrofit.api.inventory.response

import app.galsano.GalsaNoSummary
import app.galsano.TicketStatus
import he.b_2

data class ResponseGalsaNo(
    @b_2("galsaNoKey")
    val galsaNoKey: String,
    @b_2("courseKey")
    val courseKey: String,
    @b_2("status")
    val status: String,
    @b_2("statusLabel")
    val statusLabel: String,
    @b_2("title")
    val title: String,
    @b_2("coverImage")
    val coverImage: String,
    @b_2("remainingTime")
    val remainingTime: String,
    @b_2("progressRate")
    val progressRate: Float,
    @b_2("hasCompletionTarget")
    val hasCompletionTarget: Boolean,
    @b_2("isComplete")
    val isComplete: Boolean,
) {
    /**
     * hasCompletionTarget and isComplete are read but not passed on; the summary keeps neither.
     */
    fun toGalsaNo(): GalsaNoSummary = GalsaNoSummary(
        galsaNoKey = galsaNoKey,
        courseKey = courseKey,
        title = title,
        // Status values the app does not know map to UNKNOWN.
        status = try {
            // valueOf matches the exact constant name, case included, so a status that differs
            // only in letter case also ends up as UNKNOWN.
            TicketStatus.valueOf(status)
        }catch (error: IllegalArgumentException) {
            TicketStatus.UNKNOWN
        },
        statusLabel = statusLabel,
        imgUrl = coverImage,
        limitDuration = remainingTime,
        progressPercentage = progressRate,
    )
}
