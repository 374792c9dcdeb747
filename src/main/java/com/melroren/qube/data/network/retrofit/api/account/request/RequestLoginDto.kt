package com.melroren.qube.data.network.retrofit.api.account.request

import he.b_2

/**
 * type defaults to "EMAIL", so value is read under that type unless a caller overrides it.
 */
data class RequestLoginDto(
    @field:b_2("type") val type: String = "EMAIL",
    @field:b_2("value") val value: String,
    @field:b_2("password") val password: String
)
