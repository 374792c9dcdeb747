package com.melroren.qube.data.network.retrofit.api.inventory.response

import app.galsano.GalsaNoDetail
import app.galsano.TicketStatus
import he.b_2
import java.util.Date

/**
 * status stays a raw string here and is converted in toGalsaNoDetail, where courseKey becomes
 * destinationUuid.
 */
data class ResponseGalsaNoDetail(
    @b_2("galsaNoKey") val galsaNoKey: String,
    @b_2("courseKey") val courseKey: String,
    @b_2("title") val title: String,
    @b_2("status") val status: String,
    @b_2("coverImage") val coverImage: String,
    @b_2("coursePeriod") val coursePeriod: ResponseCoursePeriod,
    @b_2("klassCompletionTarget") val klassCompletionTarget: CourseCompletionTarget?,
    @b_2("isComplete") val isComplete: Boolean,
    @b_2("hasCertificate") val hasCertificate: Boolean = false,
    @b_2("progressRate") val progressRate: Float,
    @b_2("progressDecimalRate") val progressDecimalRate: String
) {
    data class ResponseCoursePeriod(
        @b_2("start") val start: Date?,
        @b_2("end") val end: Date?
    )
    data class CourseCompletionTarget(
        @b_2("satisfiedCount") val satisfiedCount: Int,
        @b_2("isCompleted") val isCompleted: Boolean,
        @b_2("completion") val completion: Completion
    ) {
        data class Completion(
            @b_2("count") val count: Int,
        )
    }
    fun toGalsaNoDetail(): GalsaNoDetail {
        return GalsaNoDetail(
            ticketKey = this.galsaNoKey,
            destinationUuid = this.courseKey,
            title = this.title,
            status = try {
                // valueOf is case-sensitive and throws IllegalArgumentException for names it
                // doesn't know. Any unrecognised status becomes UNKNOWN, so new server values
                // don't break the mapping.
                TicketStatus.valueOf(this@ResponseGalsaNoDetail.status)
            } catch (e: IllegalArgumentException) {
                TicketStatus.UNKNOWN
            },
            progressRate = this.progressRate,
            progressDecimalRate = this.progressDecimalRate,
            coverImage = this.coverImage,
            isComplete = this.isComplete,
            hasCertificate = this.hasCertificate,
            coursePeriod = GalsaNoDetail.CoursePeriod(
                start = this.coursePeriod.start,
                end = this.coursePeriod.end
            ),
            klassCompletionTarget = this.klassCompletionTarget?.let {
                // Inside the let, this is still the response. klassCompletionTarget is a val, so
                // it is smart-cast to non-null here, and a null target stays null.
                GalsaNoDetail.CourseCompletionTarget(
                    satisfiedCount = this.klassCompletionTarget.satisfiedCount,
                    isCompleted = this.klassCompletionTarget.isCompleted,
                    completion = GalsaNoDetail.CourseCompletionTarget.Completion(
                        count = this.klassCompletionTarget.completion.count
                    )
                )
            }
        )
    }
}
