package com.melroren.qube.data.network.retrofit.api.content.response

import answer.Answer
import he.b_2
import lesson2.LessonType
import question.QuestionDetail
import question.QuestionImage
import question.QuestionLessonTimeline
import java.util.Date

class ResponseQuestionDetail(
    @b_2("key") val key: String,
    @b_2("klassId") val klassId: Int?,
    @b_2("klassTitle") val klassTitle: String?,
    @b_2("content") val content: String,
    @b_2("author") val author: String,
    @b_2("isAnswered") val isAnswered: Boolean,
    @b_2("accountKey") val accountKey: String,
    @b_2("createdAt") val createdAt: Date,
    @b_2("updatedAt") val updatedAt: Date,
    @b_2("modifiedAt") val modifiedAt: Date?,
    @b_2("isModified") val isModified: Boolean,
    @b_2("images") val images: List<Image>,
    @b_2("lesson") val questionLesson: QuestionLesson?
) {
    data class Image(
        @b_2("key") val key: String,
        @b_2("name") val name: String,
        @b_2("url") val url: String,
        @b_2("size") val size: Long
    )

    /**
     * The JSON "location" field is read into position.
     */
    data class QuestionLesson(
        @b_2("key") val key: String,
        @b_2("title") val title: String,
        @b_2("type") val lessonType: String,
        @b_2("location") val position: Long
    )

    /**
     * klassId null becomes 0 and a null klassTitle becomes empty. isWriter is true only when
     * accountKey exactly equals author. The answer comes from the caller, not from this response.
     */
    fun toDomain(answer: Answer) = QuestionDetail(
        key = key,
        klassId = klassId ?: 0,
        klassTitle = klassTitle.orEmpty(),
        content = content,
        author = author,
        isAnswered = isAnswered,
        isWriter = accountKey == author,
        createdAt = createdAt,
        updatedAt = updatedAt,
        modifiedAt = modifiedAt,
        isModified = isModified,
        answer = answer,
        images = images.map {
            /**
             * Only key, name, url and size come from the response; file is never filled here.
             */
            QuestionImage(
                key = it.key,
                file = "",
                name = it.name,
                url = it.url,
                size = it.size
            )
        },
        questionLesson = questionLesson?.let {
            // valueOf needs lessonType to match a LessonType constant name exactly, case included.
            // Any other string throws and fails the whole conversion. A missing lesson gives a
            // null timeline instead.
            QuestionLessonTimeline(
                key = it.key,
                title = it.title,
                lessonType = LessonType.valueOf(it.lessonType),
                position = it.position
            )
        }
    )
}
