package command

/** What a play-track broadcast (ACTION_PLAY_TRACK, its "key" extra) asks the playing video to do. */
enum class PlaybackCommand {
    PAUSE,
    SEEK_TO,
}
