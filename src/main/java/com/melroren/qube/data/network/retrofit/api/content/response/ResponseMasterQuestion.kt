package com.melroren.qube.data.network.retrofit.api.content.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date
import app.model.IdentifiedList
import question.MasterQuestion
import question.Question
import question.QuestionImage

data class ResponseMasterQuestion(
    @JsonFieldName("content")
    val content: List<ResponseMasterQuestionContent>,

    @JsonFieldName("nextCursor")
    val nextCursor: String?
) {

    /**
     * The result keeps the order of the content list. An empty list gives an IdentifiedList with
     * no questions but the same cursor, which may be null.
     */
    fun toDomain(): IdentifiedList<Question> {
        // The lambda parameter shadows the outer content property, so content.content here is one
        // item's text.
        val contents = content.map { content ->
            MasterQuestion(
                key = content.key,
                tenantId = content.tenantId,
                masterId = content.masterId,
                klassId = content.klassId,
                klassTitle = content.klassTitle,
                content = content.content,
                author = content.author,
                accountKey = content.accountKey,
                images = content.images.map { QuestionImage(it.key, it.name, it.url, it.size, "") },
                // A missing lesson still maps to a lesson with empty values
                lesson = MasterQuestion.Lesson(
                    key = content.lesson?.key ?: "",
                    title = content.lesson?.title ?: "",
                    type = content.lesson?.type ?: "",
                    location = content.lesson?.location ?: 0L
                ),
                isAnswered = content.answered,
                createdAt = content.createdAt,
                updatedAt = content.updatedAt,
                modifiedAt = content.modifiedAt,
                isModified = content.isModified
            )
        }
        return IdentifiedList(nextCursor, contents)
    }

    data class ResponseMasterQuestionContent(
        @JsonFieldName("key")
        val key: String,

        @JsonFieldName("tenantId")
        val tenantId: String,

        @JsonFieldName("content")
        val content: String,

        @JsonFieldName("author")
        val author: String,

        @JsonFieldName("klassId")
        val klassId: Int,

        @JsonFieldName("klassTitle")
        val klassTitle: String,

        @JsonFieldName("masterId")
        val masterId: Int,

        @JsonFieldName("accountKey")
        val accountKey: String,

        @JsonFieldName("images")
        val images: List<QuestionImage>,

        @JsonFieldName("lesson")
        val lesson: Lesson?,

        @JsonFieldName("createdAt")
        val createdAt: Date,

        @JsonFieldName("updatedAt")
        val updatedAt: Date,

        @JsonFieldName("modifiedAt")
        val modifiedAt: Date,

        @JsonFieldName("isModified")
        val isModified: Boolean,

        @JsonFieldName("isAnswered")
        val answered: Boolean
    ) {

        data class QuestionImage(
            @JsonFieldName("key")
            val key: String,

            @JsonFieldName("name")
            val name: String,

            @JsonFieldName("url")
            val url: String,

            @JsonFieldName("size")
            val size: Long
        )

        data class Lesson(
            @JsonFieldName("key")
            val key: String?,

            @JsonFieldName("title")
            val title: String?,

            @JsonFieldName("type")
            val type: String?,

            @JsonFieldName("location")
            val location: Long?
        )
    }
}
