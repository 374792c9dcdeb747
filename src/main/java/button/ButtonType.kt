package button

/** The action buttons of a question card. */
typealias ButtonType = question.ButtonType
