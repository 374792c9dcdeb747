/*
 * Holds a video's width and height, as passed to PlaybackController.setVideoSize.
 */
package playback

data class VideoSize(
    val width: Int,
    val height: Int
)
