package com.melroren.qube.data.network.retrofit.intercepter.model

import ge.o_2
import he.b_2

/**
 * Every field is nullable, and data defaults to null when the body omits it.
 */
data class ErrorResponse(
    @b_2("code") val code: String?,
    @b_2("message") val message: String?,
    @b_2("data") val data: o_2? = null
)
