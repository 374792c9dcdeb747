package syvonia

import app.ticket5.KlassTicket
import lesson2.Lesson
import lesson2.LessonContent

/** The ticket's klass title, as the ticket picker labels it. */
internal val KlassTicket.title4: String get() = title

/** The same lesson with other content (a video set to start at a position). */
internal fun Lesson.withContent(content: LessonContent): Lesson =
    Lesson(key, title, type, typeLabel, content, ticketKey, consumption).also { it.downloadInfo = downloadInfo }
