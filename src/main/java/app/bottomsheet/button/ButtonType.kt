package app.bottomsheet.button

/** What the question/answer sheet's button does: nothing, register a new one, or save the changes. */
enum class ButtonType {
    NONE,
    CREATE,
    MODIFY,
}
