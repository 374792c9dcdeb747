package app.media2

/**
 * The player whose download service handles a lesson; the download loop dispatches on the
 * position, StarPlayer first.
 */
enum class PlayerType {
    StarPlayer,
    ExoPlayer,
}
