package com.melroren.qube.data.network.retrofit.api.content.response

import ge.r_2
import he.b_2

/**
 * Wraps the cookies value unchanged; nothing in it is read or checked here.
 */
data class ResponseVideoSignedCookieDto(
    @b_2(value = "cookies") val cookies: r_2
)
