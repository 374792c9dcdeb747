package com.melroren.qube.data.network.retrofit.api.account.response

import json.JsonFieldName

/**
 * Holds only the raw token string, with no expiry or domain mapping.
 */
data class ResponseSSOToken(
    @field:JsonFieldName("token")
    val token: String
)
