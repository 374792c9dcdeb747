package app.user

/** The question screen's name for the list's role. */
typealias UserRole = app.player.PlayerRole
