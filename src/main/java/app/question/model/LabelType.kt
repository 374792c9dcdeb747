package app.question.model

/** The look of a question card's label. */
typealias LabelType = label.LabelType
