package app.klass.model

/** The klass completion under the names its service, port and detail view model use. */
typealias GalvaVikCompletion = CurriculumCompletion
typealias KlassInfo = CurriculumCompletion
typealias AccountInfo = CurriculumCompletion
