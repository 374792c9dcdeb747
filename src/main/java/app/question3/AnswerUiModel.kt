/*
 * Display data for one answer, with its author and date already formatted as strings.
 */
package app.question3

import app.media.MediaSource

data class AnswerUiModel(
    val key: String,
    val content: String,
    val image: List<MediaSource>,
    val author: String,
    val date: String,
)
