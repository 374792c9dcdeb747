package com.melroren.qube.data.network.retrofit.api.content.request

import com.google.gson.annotations.SerializedName

/** A master's comment on a review; the review (and comment) key travels in the path. */
data class RequestReviewComment(
    @SerializedName("masterId") val masterId: Int,
    @SerializedName("contents") val contents: String,
)
