package sheettype

/** What the question sheet's button does. */
typealias ButtonType = app.bottomsheet.button.ButtonType
