package app.playback

/** The klass room's name for the controls' layout. */
typealias PlaybackType = playback.PlaybackType
