package lesson2

/** State of the lesson player. */
enum class PlaybackState2 {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSED,
    ENDED,
}
