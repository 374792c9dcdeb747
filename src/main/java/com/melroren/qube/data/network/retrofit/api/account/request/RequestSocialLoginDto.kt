package com.melroren.qube.data.network.retrofit.api.account.request

import he.b_2

/**
 * The provider is picked by socialLogin's path, not by this body.
 */
data class RequestSocialLoginDto(
    @field:b_2("access") val access: String
)
