package com.melroren.qube.data.network.retrofit.api.inventory.response

import app.klass.model.CurriculumCompletion
import com.google.gson.annotations.SerializedName as JsonFieldName

/** 수료 정보 */
data class ResponseCurriculumCompletion(
    /** 수강 완료 정보 */
    @[JsonFieldName("videoLesson")] val videoLessonCompletion: ResponseVideoLessonCompletion?,

    /** 과제 수행 정보 */
    @[JsonFieldName("pelnoTia")] val quizLessonCompletion: ResponseQuizLessonCompletion?
) {
    /**
     * Each part is converted only when present, so a response with just the video part yields a
     * null quizLessonCompletion. Any exception thrown from a nested completion propagates out of
     * this call.
     */
    fun toDomain() = CurriculumCompletion(
        videoLessonCompletion = videoLessonCompletion?.toDomain(),
        quizLessonCompletion = quizLessonCompletion?.toDomain()
    )

    /**
     * Has the same fields and JSON names as ResponseQuizLessonCompletion, but stays a separate
     * type so that each maps to its own domain class.
     */
    data class ResponseVideoLessonCompletion(
        /** 만족 (수료) 개수 */
        @[JsonFieldName("satisfiedCount")] val satisfiedCount: Int,

        /** 완료 비율 */
        @[JsonFieldName("completedDecimalRate")] val completedDecimalRate: Float,

        /** 만족 (수료) 조건 */
        @[JsonFieldName("completion")] val completion: ResponseCompletion,

        /** 만족 (수료) 여부 */
        @[JsonFieldName("isCompleted")] val isCompleted: Boolean
    ) {
        fun toDomain() = CurriculumCompletion.VideoLessonCompletion(
            satisfiedCount = satisfiedCount,
            completedDecimalRate = completedDecimalRate,
            isCompleted = isCompleted,
            completion = completion.toDomain()
        )
    }

    data class ResponseQuizLessonCompletion(
        /** 만족 (수료) 개수 */
        @[JsonFieldName("satisfiedCount")] val satisfiedCount: Int,

        /** 완료 비율 */
        @[JsonFieldName("completedDecimalRate")] val completedDecimalRate: Float,

        /** 만족 (수료) 조건 */
        @[JsonFieldName("completion")] val completion: ResponseCompletion,

        /** 만족 (수료) 여부 */
        @[JsonFieldName("isCompleted")] val isCompleted: Boolean
    ) {
        fun toDomain() = CurriculumCompletion.QuizLessonCompletion(
            satisfiedCount = satisfiedCount,
            completedDecimalRate = completedDecimalRate,
            isCompleted = isCompleted,
            completion = completion.toDomain()
        )
    }

    data class ResponseCompletion(
        @[JsonFieldName("value")] val value: Int,
        @[JsonFieldName("type")] val type: String,
        @[JsonFieldName("count")] val count: Int,
    ) {
        /**
         * The match is exact and case-sensitive. "RATE" and "COUNT" map to their enum constants,
         * while "rate" throws IllegalArgumentException with the message "Invalid type: rate".
         */
        fun toDomain() = CurriculumCompletion.Completion(
            value = value,
            type = when (type) {
                "RATE" -> CurriculumCompletion.Completion.CompletionType.RATE
                "COUNT" -> CurriculumCompletion.Completion.CompletionType.COUNT
                else -> throw IllegalArgumentException("Invalid type: $type")
            },
            count = count
        )
    }
}
