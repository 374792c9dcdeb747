package com.melroren.qube.data.network.retrofit.api.inventory.response

import he.b_2

/**
 * Same fields as ResponseTrack, but a distinct type, so neither is accepted where the other is
 * expected.
 */
data class ResponsePlayTrack(
    @b_2("start") val start: Int,
    @b_2("end") val end: Int,
)
