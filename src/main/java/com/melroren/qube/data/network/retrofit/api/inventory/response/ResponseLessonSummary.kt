package com.melroren.qube.data.network.retrofit.api.inventory.response

import he.b_2

/**
 * The property is named key, but its annotated name is "lessonKey".
 */
data class ResponseLessonSummary(
    @b_2("lessonKey") val key: String,
    @b_2("title") val title: String,
    @b_2("chapter") val chapter: String,
    @b_2("duration") val duration: Int
)
