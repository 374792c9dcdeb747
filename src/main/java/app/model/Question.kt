package app.model

/** A question of a klass's Q&A. */
typealias Question = question.Question
