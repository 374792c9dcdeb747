package app.lesson.usecase

/** The downloaded-lesson lookup (app.preview.MiteNiaSource) under the name its view model uses. */
typealias MiteNiaUseCase = app.content.ContentSource
