package app.ui.buttons

/** What the question/answer sheet's button does. */
typealias ButtonType = app.bottomsheet.button.ButtonType
