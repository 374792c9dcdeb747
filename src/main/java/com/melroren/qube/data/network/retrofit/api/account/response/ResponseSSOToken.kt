/*
 * Holds the single token string of an SSO token response.
 */
package com.melroren.qube.data.network.retrofit.api.account.response

import com.google.gson.annotations.SerializedName as JsonFieldName

data class ResponseSSOToken(
    @field:JsonFieldName("token")
    val token: String
)
