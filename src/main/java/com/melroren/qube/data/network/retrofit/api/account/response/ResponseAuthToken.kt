/*
 * Holds the access and refresh token pair that an authentication call returns.
 */
package com.melroren.qube.data.network.retrofit.api.account.response

import com.google.gson.annotations.SerializedName as JsonFieldName

data class ResponseAuthToken(
    @JsonFieldName("accessToken") val accessToken: String,
    @JsonFieldName("refreshToken") val refreshToken: String,
)
