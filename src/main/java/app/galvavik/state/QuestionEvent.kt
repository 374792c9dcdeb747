package app.galvavik.state

/** A change to the klass room's questions that the question list reloads on. */
enum class QuestionEvent {
    QUESTION_CREATED,
    QUESTION_MODIFIED,
}
