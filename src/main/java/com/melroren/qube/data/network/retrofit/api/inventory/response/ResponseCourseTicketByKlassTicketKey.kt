/*
 * Holds the JSON shape of a course-ticket response, a detail object plus a list of keyed items,
 * read through Gson's SerializedName annotations. Only the detail converts to the app's domain
 * model: toCourseTicketDetail copies its fields into CourseTicketDetail, turns the status string
 * into a TicketStatus and rebuilds the nested period and completion-target objects. The items stay
 * as raw keys.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.response

import app.galsano.CourseTicketDetail
import app.galsano.TicketStatus
import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

data class ResponseCourseTicketByKlassTicketKey(
    @JsonFieldName("detail")
    val detail: ResponseCourseTicketByKlassTicketKeyDetail,
    @JsonFieldName("items")
    val items: List<ResponseCourseTicketByKlassTicketKeyItem>
) {
    /**
     * The JSON key for courseTicketKey is "galsaNoKey", not the property name, so the Kotlin
     * property can be renamed freely but the annotation string must keep matching the payload.
     */
    data class ResponseCourseTicketByKlassTicketKeyDetail(
        @JsonFieldName("galsaNoKey")
        val courseTicketKey: String,
        @JsonFieldName("courseKey")
        val courseKey: String,
        @JsonFieldName("title")
        val title: String,
        @JsonFieldName("status")
        val status: String,
        @JsonFieldName("coverImage")
        val coverImage: String,
        @JsonFieldName("coursePeriod")
        val coursePeriod: ResponseCoursePeriod,
        @JsonFieldName("klassCompletionTarget")
        val klassCompletionTarget: CourseCompletionTarget?,
        @JsonFieldName("hasCertificate")
        val hasCertificate: Boolean = false,
        @JsonFieldName("isComplete")
        val isComplete: Boolean,
        @JsonFieldName("progressRate")
        val progressRate: Float,
        @JsonFieldName("progressDecimalRate")
        val progressDecimalRate: String,
    ) {

        /**
         * Mirrors the domain CourseCompletionTarget one to one; toCourseTicketDetail copies
         * satisfiedCount, isCompleted and completion.count across unchanged.
         */
        data class CourseCompletionTarget(
            @JsonFieldName("satisfiedCount")
            val satisfiedCount: Int,
            @JsonFieldName("isCompleted")
            val isCompleted: Boolean,
            @JsonFieldName("completion")
            val completion: Completion
        ) {
            data class Completion(
                @JsonFieldName("count")
                val count: Int
            )
        }

        /**
         * Either date may be null, and both are passed into the domain period as they are, with no
         * defaulting.
         */
        data class ResponseCoursePeriod(
            @JsonFieldName("start")
            val start: Date?,
            @JsonFieldName("end")
            val end: Date?
        )

        fun toCourseTicketDetail(): CourseTicketDetail {
            // Status values the app does not know map to UNKNOWN
            val ticketStatus = try {
                // valueOf needs an exact, case-sensitive match with an enum constant name, so a
                // differently cased string from the server also ends up as UNKNOWN.
                TicketStatus.valueOf(status)
            } catch (e: IllegalArgumentException) {
                TicketStatus.UNKNOWN
            }
            val period = CourseTicketDetail.CoursePeriod(this.coursePeriod.start, this.coursePeriod.end)
            /**
             * An absent completion target stays null in the domain object rather than becoming an
             * empty target.
             */
            val target =
                if (this.klassCompletionTarget == null) null
                else CourseTicketDetail.CourseCompletionTarget(
                    satisfiedCount = this.klassCompletionTarget.satisfiedCount,
                    isCompleted = this.klassCompletionTarget.isCompleted,
                    completion = CourseTicketDetail.CourseCompletionTarget.Completion(this.klassCompletionTarget.completion.count)
                )
            return CourseTicketDetail(
                courseTicketKey = this.courseTicketKey,
                courseKey = this.courseKey,
                title = this.title,
                status = ticketStatus,
                progressRate = this.progressRate,
                progressDecimalRate = this.progressDecimalRate,
                coverImage = this.coverImage,
                isComplete = this.isComplete,
                hasCertificate = this.hasCertificate,
                coursePeriod = period,
                courseCompletionTarget = target
            )
        }
    }

    /**
     * Each item carries only its key; nothing here maps items into the domain model.
     */
    data class ResponseCourseTicketByKlassTicketKeyItem(
        @JsonFieldName("key")
        val key: String
    )
}
