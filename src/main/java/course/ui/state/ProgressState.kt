package course.ui.state

/** Where the learner stands on a course's completion target. */
enum class ProgressState {
    NOT_STARTED,
    IN_PROGRESS,
    COMPLETED,
    DISABLED,
}
