package app.quarolia

import app.galvavik.KlassRoomDetailModel

/** The lesson's progress rate in per cent; an empty or unreadable rate counts as 0. */
internal val KlassRoomDetailModel.LessonModel.progress: Float
    get() = lessonProgressRate.toFloatOrNull() ?: 0f
