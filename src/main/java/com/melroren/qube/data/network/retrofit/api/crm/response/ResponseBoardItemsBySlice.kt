package com.melroren.qube.data.network.retrofit.api.crm.response

import he.b_2

/**
 * nextCursor is nullable, so callers must handle its absence.
 */
internal data class ResponseBoardItemsBySlice(
    @b_2("content")
    val content: List<ResponseBoardItem>,
    @b_2("nextCursor")
    val nextCursor: String?
)
