package com.melroren.qube.data.network.retrofit.api.inventory.response

import he.b_2

/**
 * A data class, so two responses with the same isPlayable are equal.
 */
data class ResponseLessonPlayable(@b_2("isPlayable") val isPlayable: Boolean)
