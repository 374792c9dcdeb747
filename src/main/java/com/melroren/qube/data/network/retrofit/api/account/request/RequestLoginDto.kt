/*
 * Builds the JSON body for the email login request.
 */
package com.melroren.qube.data.network.retrofit.api.account.request

import com.google.gson.annotations.SerializedName

/**
 * type defaults to EMAIL, while value and password have no defaults and must be passed.
 */
data class RequestLoginDto(
    @field:SerializedName("type") val type: String = "EMAIL",
    @field:SerializedName("value") val value: String,
    @field:SerializedName("password") val password: String
)
