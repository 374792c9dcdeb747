package app.playback.model

/** The centre controls' name for the player's buttons. */
typealias PlaybackButton = app.playback.PlayerButton
