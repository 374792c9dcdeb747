package com.melroren.qube.data.network.retrofit.api.content.response

import he.b_2
import java.util.Date

/**
 * Detail of one review: its class, writer, the review itself and its comments.
 */
data class ResponseReviewDetail(
    @b_2(value = "klass") val klass: Klass,
    @b_2(value = "writer") val writer: Writer,
    @b_2(value = "review") val review: Review,
    @b_2(value = "comments") val comments: List<Comment>
) {
    data class Klass(
        @b_2(value = "id") val id: String,
        @b_2(value = "title") val title: String,
        @b_2(value = "coverImage") val coverImage: String,
        @b_2(value = "masterId") val masterId: String,
        @b_2(value = "masterTitle") val masterTitle: String
    )

    data class Writer(
        @b_2(value = "key") val key: String,
        @b_2(value = "displayName") val displayName: String,
        @b_2(value = "profileImage") val profileImage: String
    )

    /**
     * modifiedAt is the only nullable field in this file; every other field is declared non-null.
     */
    data class Review(
        @b_2(value = "tenantId") val tenantId: String,
        @b_2(value = "key") val key: String,
        @b_2(value = "title") val title: String,
        @b_2(value = "contents") val contents: String,
        @b_2(value = "rating") val rating: Int,
        @b_2(value = "hasComment") val hasComment: Boolean,
        @b_2(value = "consistencyKey") val consistencyKey: String,
        @b_2(value = "createdAt") val createdAt: Date,
        @b_2(value = "modifiedAt") val modifiedAt: Date?
    )

    /**
     * A comment reuses Writer and Review, so each comment carries the same fields as the top-level
     * review, including rating and hasComment.
     */
    data class Comment(
        @b_2(value = "writer") val writer: Writer,
        @b_2(value = "review") val review: Review
    )
}
