package com.melroren.qube.data.network.retrofit.api.content.response

import answer.Answer
import com.google.gson.annotations.SerializedName
import lesson2.LessonType
import question.QuestionDetail
import question.QuestionImage
import question.QuestionLessonTimeline
import java.util.Date

class ResponseQuestionDetail(
    @SerializedName("key") val key: String,
    @SerializedName("klassId") val klassId: Int?,
    @SerializedName("klassTitle") val klassTitle: String?,
    @SerializedName("content") val content: String,
    @SerializedName("author") val author: String,
    @SerializedName("isAnswered") val isAnswered: Boolean,
    @SerializedName("accountKey") val accountKey: String,
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("updatedAt") val updatedAt: Date,
    @SerializedName("modifiedAt") val modifiedAt: Date?,
    @SerializedName("isModified") val isModified: Boolean,
    @SerializedName("images") val images: List<Image>,
    @SerializedName("lesson") val questionLesson: QuestionLesson?
) {
    data class Image(
        @SerializedName("key") val key: String,
        @SerializedName("name") val name: String,
        @SerializedName("url") val url: String,
        @SerializedName("size") val size: Long
    )

    data class QuestionLesson(
        @SerializedName("key") val key: String,
        @SerializedName("title") val title: String,
        @SerializedName("type") val lessonType: String,
        @SerializedName("location") val position: Long
    )

    /**
     * Missing class info becomes klassId 0 and an empty title. isMine is true only when accountKey
     * equals the author string exactly, so "abc" vs "ABC" gives false.
     */
    fun toDomain(answer: Answer?) = QuestionDetail(
        key = key,
        klassId = klassId ?: 0,
        klassTitle = klassTitle.orEmpty(),
        content = content,
        author = author,
        isAnswered = isAnswered,
        isMine = accountKey == author,
        createdAt = createdAt,
        updatedAt = updatedAt,
        modifiedAt = modifiedAt,
        isModified = isModified,
        answer = answer,
        images = images.map {
            /**
             * The response carries no content type, so every mapped image gets an empty
             * contentType.
             */
            QuestionImage(
                key = it.key,
                contentType = "",
                name = it.name,
                url = it.url,
                size = it.size
            )
        },
        lessonTimeline = questionLesson?.let {
            QuestionLessonTimeline(
                key = it.key,
                title = it.title,
                lessonType = LessonType.valueOf(it.lessonType),
                position = it.position
            )
        }
    )
}
