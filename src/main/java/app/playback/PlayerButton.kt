package app.playback

/**
 * Every button of the player's controls, in the order the klass room's click handler counts them
 * (curriculum 4, full screen 5, question 9, notice 10); SPEED and RESOLUTION are the settings
 * sheet's rows.
 */
enum class PlayerButton {
    PLAY_OR_PAUSE,
    REWIND,
    FORWARD,
    MORE,
    CURRICULUM,
    FULLSCREEN_ENTER_OR_EXIT,
    PICTURE_IN_PICTURE,
    SPEED,
    RESOLUTION,
    QUESTION,
    NOTICE;

    /** The player screen's names for the buttons it handles itself. */
    companion object {
        val Play: PlayerButton get() = PLAY_OR_PAUSE
        val Rewind: PlayerButton get() = REWIND
        val Forward: PlayerButton get() = FORWARD
        val Settings: PlayerButton get() = MORE
        val PiP: PlayerButton get() = PICTURE_IN_PICTURE
    }
}
