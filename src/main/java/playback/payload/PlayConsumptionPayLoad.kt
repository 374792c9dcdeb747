/*
 * Consumption payload describing one played span of a video, which is checked as soon as it is
 * constructed.
 */
package playback.payload

import java.util.Date

data class PlayConsumptionPayLoad(
    val start: Long,
    val end: Long,
    val speed: Float,
    val videoId: Long,
    val platformType: String = "ANDROID",
    val isOffline: Boolean,
    val isLast: Boolean,
    val playedAt: Date
) : ConsumptionPayload() {
    /**
     * Throws IllegalArgumentException for a negative start, an end of zero, an end before start, a
     * speed of zero or less, or a negative video id; start equal to end is accepted when end is
     * positive, e.g. 5 to 5.
     */
    init {
        require(start >= 0) { "start$start must be greater than or equal to 0" }
        require(end > 0) { "end{$end} must be greater than to 0" }
        require(end >= start) { "end{$end} must be greater than start$start" }
        require(speed > 0) { "speed{$speed} must be greater than to 0" }
        require(videoId >= 0) { "videoId must be greater than or equal to 0" }
    }

    /** The player's form: the platform stays ANDROID. */
    constructor(start: Long, end: Long, speed: Float, videoId: Long, isOffline: Boolean, isLast: Boolean, playedAt: Date) :
        this(start, end, speed, videoId, "ANDROID", isOffline, isLast, playedAt)
}
