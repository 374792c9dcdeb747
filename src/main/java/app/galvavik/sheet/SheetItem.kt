package app.galvavik.sheet

/** The klass room's name for the player's buttons (the ones it hides, and the ones it handles). */
typealias SheetItem = app.playback.PlayerButton
