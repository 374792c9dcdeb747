package app.playback

import playback.PlayerView

/** The player screen's name for a player (ExoPlayer's or StarPlayer's). */
typealias PlayBackController = PlayerView
