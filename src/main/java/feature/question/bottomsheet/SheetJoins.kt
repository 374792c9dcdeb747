package feature.question.bottomsheet

import app.media.MediaSource

internal val MediaSource.sequence: Long get() = size

/** An answer's picture: its size, key, name, url and type. */
internal fun AnswerImage(sequence: Long, key: String, name: String, url: String, contentType: String) =
    question.AnswerImage(key = key, name = name, url = url, size = sequence, contentType = contentType)
