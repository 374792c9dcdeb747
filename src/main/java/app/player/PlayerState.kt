package app.player

/** The player screen's name for the playback state it reports. */
typealias PlayerState = lesson2.PlaybackState2
