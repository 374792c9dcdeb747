package app.controls

/** The player screen's name for the controls' buttons. */
typealias ControlButton = app.playback.PlayerButton
