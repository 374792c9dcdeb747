package app.lesson.usecase

/** The downloaded-lesson lookup (app.preview.DownloadedLessonSource) under the name its view model uses. */
typealias DownloadedLessonUseCase = app.content.ContentSource
