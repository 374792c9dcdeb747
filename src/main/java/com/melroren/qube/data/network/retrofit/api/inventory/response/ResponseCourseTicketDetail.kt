/*
 * Maps a course ticket detail response into the domain CourseTicketDetail. Gson fills this class
 * and its nested period and completion target classes, reading the ticket key from galsaNoKey.
 * toCourseTicketDetail then copies each field into the matching domain type. Two conversions
 * happen on the way: the status text becomes a TicketStatus, and the optional completion target is
 * rebuilt only when present.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.response

import app.galsano.CourseTicketDetail
import app.galsano.TicketStatus
import com.google.gson.annotations.SerializedName
import java.util.Date

data class ResponseCourseTicketDetail(
    @SerializedName("galsaNoKey") val courseTicketKey: String,
    @SerializedName("courseKey") val courseKey: String,
    @SerializedName("title") val title: String,
    @SerializedName("status") val status: String,
    @SerializedName("coverImage") val coverImage: String,
    @SerializedName("coursePeriod") val coursePeriod: ResponseCoursePeriod,
    @SerializedName("klassCompletionTarget") val klassCompletionTarget: CourseCompletionTarget?,
    @SerializedName("isComplete") val isComplete: Boolean,
    @SerializedName("hasCertificate") val hasCertificate: Boolean = false,
    @SerializedName("progressRate") val progressRate: Float,
    @SerializedName("progressDecimalRate") val progressDecimalRate: String
) {
    /**
     * Start and end may each be null. Gson converts them to Date, and they are passed to the
     * domain period unchanged.
     */
    data class ResponseCoursePeriod(
        @SerializedName("start") val start: Date?,
        @SerializedName("end") val end: Date?
    )
    /**
     * Nullable in the parent, since the JSON may omit klassCompletionTarget. Completion only nests
     * the count.
     */
    data class CourseCompletionTarget(
        @SerializedName("satisfiedCount") val satisfiedCount: Int,
        @SerializedName("isCompleted") val isCompleted: Boolean,
        @SerializedName("completion") val completion: Completion
    ) {
        data class Completion(
            @SerializedName("count") val count: Int,
        )
    }
    fun toCourseTicketDetail(): CourseTicketDetail {
        return CourseTicketDetail(
            courseTicketKey = this.courseTicketKey,
            courseKey = this.courseKey,
            title = this.title,
            status = try {
                // valueOf needs an exact, case-sensitive constant name. An unknown or differently
                // cased status, such as active, maps to UNKNOWN instead of failing the whole
                // conversion.
                TicketStatus.valueOf(this@ResponseCourseTicketDetail.status)
            } catch (e: IllegalArgumentException) {
                TicketStatus.UNKNOWN
            },
            progressRate = this.progressRate,
            progressDecimalRate = this.progressDecimalRate,
            coverImage = this.coverImage,
            isComplete = this.isComplete,
            hasCertificate = this.hasCertificate,
            coursePeriod = CourseTicketDetail.CoursePeriod(
                start = this.coursePeriod.start,
                end = this.coursePeriod.end
            ),
            courseCompletionTarget = this.klassCompletionTarget?.let {
                // Built only when klassCompletionTarget is non-null; otherwise
                // courseCompletionTarget stays null.
                CourseTicketDetail.CourseCompletionTarget(
                    satisfiedCount = this.klassCompletionTarget.satisfiedCount,
                    isCompleted = this.klassCompletionTarget.isCompleted,
                    completion = CourseTicketDetail.CourseCompletionTarget.Completion(
                        count = this.klassCompletionTarget.completion.count
                    )
                )
            }
        )
    }
}
