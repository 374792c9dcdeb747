package app.media2

/** The player's name for the media it plays. */
typealias Media2 = Media
