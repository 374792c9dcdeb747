package playback

/**
 * The controls' layout: TypeA inline under the klass room's toolbar, TypeB full screen with the
 * curriculum, question and notice buttons, TypeC full screen with the player alone.
 */
enum class PlaybackType {
    TypeA,
    TypeB,
    TypeC,
}

/** The player screen's name for the controls' layout. */
typealias PlayerControllerType = PlaybackType
