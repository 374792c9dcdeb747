package app.player

/** The player's own failure: ExoPlayer's playback error, carried as the cause of a CauseException. */
typealias PlayerException = com.google.android.exoplayer2.ExoPlaybackException
