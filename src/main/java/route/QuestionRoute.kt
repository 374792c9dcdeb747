package route

/** The screens that show question cards, by their navigation route. */
enum class QuestionRoute(val route: String) {
    MY_QUESTION("myQuestion"),
    KLASS_ROOM("galvaVik"),
}
