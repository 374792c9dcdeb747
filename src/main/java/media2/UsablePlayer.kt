package media2

/** The player screen's name for the player a lesson needs. */
typealias UsablePlayer = app.media2.PlayerType
