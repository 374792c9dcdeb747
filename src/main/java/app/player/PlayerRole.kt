package app.player

/** Whose question list is shown: a learner's own ([PLAYER]) or a klass's for its managers ([ADMIN]). */
enum class PlayerRole {
    PLAYER,
    ADMIN,
}
