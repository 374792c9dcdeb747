package com.melroren.qube.data.network.retrofit.api.account.request

import he.b_2

/**
 * Sent by resetPassword. The reply body is Unit.
 */
data class RequestResetPasswordDto(
    @field:b_2("email") val email: String
)
