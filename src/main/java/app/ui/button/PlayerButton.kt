package app.ui.button

/** The bottom controls' name for the player's buttons. */
typealias PlayerButton = app.playback.PlayerButton
