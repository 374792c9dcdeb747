package question

/** The action buttons of a question card: none, "answer" (a master's unanswered question), or delete and modify (one's own). */
enum class ButtonType {
    NONE,
    FILLED,
    OUTLINED,
}
