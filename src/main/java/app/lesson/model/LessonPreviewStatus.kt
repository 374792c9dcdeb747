package app.lesson.model

/** A lesson row's status: a video's VideoConsumption.ProgressStatus or a quiz's QuizConsumption.QuizStatus. */
typealias LessonPreviewStatus = Enum<*>
