package app.klass.model

/** The klass completion under the names its service, port and detail view model use. */
typealias KlassRoomCompletion = CurriculumCompletion
typealias KlassInfo = CurriculumCompletion
typealias AccountInfo = CurriculumCompletion
