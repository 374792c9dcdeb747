package com.melroren.qube.data.network.retrofit.api.crm.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date
import app.model.IdentifiedList
import app.notice.Notice
import tenant.Tenant

data class ResponseNotice(
    @JsonFieldName("content")
    val content: List<ResponseNoticeContent>,
    @JsonFieldName("nextCursor")
    val nextCursor: String?
) {
    /**
     * contents and updatedAt are nullable and reach Notice unchanged.
     */
    data class ResponseNoticeContent(
        @JsonFieldName("key")
        val key: String,
        @JsonFieldName("title")
        val title: String,
        @JsonFieldName("author")
        val author: Author,
        @JsonFieldName("contents")
        val contents: String?,
        @JsonFieldName("hasAttachment")
        val hasAttachment: Boolean,
        @JsonFieldName("createdAt")
        val createdAt: Date,
        @JsonFieldName("updatedAt")
        val updatedAt: Date?
    ) {
        data class Author(
            @JsonFieldName("accountKey")
            val accountKey: String,
            @JsonFieldName("name")
            val name: String
        )
    }

    /**
     * Builds one Notice per content entry, in response order. An empty content gives an empty
     * list, and nextCursor, even when null, becomes the key unchanged.
     */
    fun toDomain(
        resourceAccessToken: String,
        klassId: Long,
        tenant: Tenant
    ): IdentifiedList<Notice> {
        // mapTo fills a new mutable list, keeping the response order.
        val list = content.mapTo(
            mutableListOf()
        ) {
            Notice(
                noticeKey = it.key,
                baseUrl = tenant.baseUrl,
                detailWebUrl = "https://${tenant.baseUrl}/app/klass/$klassId/notice/${it.key}?token=$resourceAccessToken",
                title = it.title,
                accountKey = it.author.accountKey,
                name = it.author.name,
                contents = it.contents,
                hasAttachment = it.hasAttachment,
                createdAt = it.createdAt,
                updatedAt = it.updatedAt
            )
        }

        return IdentifiedList(
            key = nextCursor,
            items = list
        )
    }
}
