package com.melroren.qube.data.network.retrofit.api.account.request

/**
 * access token 갱신 시 요청 body
 *
 * @property refreshToken
 */
data class RequestRefreshTokenDto(
    val refreshToken: String
)
