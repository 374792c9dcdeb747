package com.melroren.qube.data.network.retrofit.api.content.response

import he.b_2
import java.util.Date

data class ResponseReview(
    @b_2("tenant") val tenant: Tenant,
    @b_2("review") val review: Review,
    @b_2("klass") val klass: Klass,
    @b_2("writer") val writer: Writer
) {
    data class Tenant(
        @b_2("tenantId") val tenantId: String,
        @b_2("tenantName") val tenantName: String
    )

    /**
     * This tenantId is read separately from Tenant.tenantId; nothing here checks that they match.
     */
    data class Review(
        @b_2("tenantId") val tenantId: String,
        @b_2("key") val key: String,
        @b_2("title") val title: String,
        @b_2("contents") val contents: String,
        @b_2("rating") val rating: Int,
        @b_2("hasComment") val hasComment: Boolean,
        @b_2("createdAt") val createdAt: Date,
    )

    /**
     * Here the class id is a String, while ResponseQuestionDetail reads klassId as Int?.
     */
    data class Klass(
        @b_2("id") val id: String,
        @b_2("title") val title: String,
        @b_2("coverImage") val coverImage: String,
        @b_2("masterId") val masterId: String,
        @b_2("masterTitle") val masterTitle: String
    )

    data class Writer(
        @b_2("id") val id: String,
        @b_2("displayName") val displayName: String,
        @b_2("profileImage") val profileImage: String
    )
}
