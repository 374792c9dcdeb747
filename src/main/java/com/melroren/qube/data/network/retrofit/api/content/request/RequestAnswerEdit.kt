/*
 * Request body for ContentAPI.modifyAnswer.
 */
package com.melroren.qube.data.network.retrofit.api.content.request

import com.google.gson.annotations.SerializedName

/**
 * Reuses RequestAnswerImage, the same image type used when creating an answer.
 */
data class RequestAnswerEdit(
    @SerializedName("content") val content : String,
    @SerializedName("images") val images: List<RequestAnswerImage>
)
