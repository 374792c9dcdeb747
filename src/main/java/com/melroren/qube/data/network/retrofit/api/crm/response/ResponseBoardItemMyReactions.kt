package com.melroren.qube.data.network.retrofit.api.crm.response

import he.b_2

/**
 * Reactions stay raw strings; nothing here maps them to typed values.
 */
internal data class ResponseBoardItemMyReactions(
    @b_2("reactions")
    val reactions: List<String>
)
