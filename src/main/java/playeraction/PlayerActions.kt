package playeraction

/** The title bars' name for the player's buttons. */
typealias TopAction = app.playback.PlayerButton

/** The downloaded-lesson screen's name for the player's buttons. */
typealias PlayerAction = app.playback.PlayerButton
