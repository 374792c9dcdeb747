package app.tracklist

import app.notice.Notice
import lesson2.Lesson

// The detail card's names for the selected lesson's title and the notice's text.

internal val Lesson.name: String get() = title

internal val Notice.content: String get() = contents ?: title
