/*
 * Measures buffering stalls during lesson playback and logs each stall to analytics. postComment
 * must supply the classroom and lesson first; until then, state changes are ignored. When
 * fetchComment sees a switch into BUFFERING, it records the time. When it sees a switch out of
 * BUFFERING, it logs the elapsed seconds with the position, resolution and cause.
 * deleteCommentById marks a seek, so the next logged stall is tagged "seek" rather than "play".
 */
package app.lesson.download

import analytics.AnalyticsLogger
import app.klass.model.OnlineKlassRoom
import app.remote.RemoteCommentApi
import lesson2.Lesson
import lesson2.PlaybackState2

class LessonPlaybackTracker(private val eventPort: AnalyticsLogger) : RemoteCommentApi {

    private var position = 0L
    private var lastTimestamp = 0L
    private var seeking = false
    private var resolution = "unknown"
    private var classroom: OnlineKlassRoom? = null
    private var lesson: Lesson? = null
    private var playbackState = PlaybackState2.IDLE

    override fun fetchComment(state: PlaybackState2) {
        // Returning here also skips storing the state, so transitions seen before postComment are
        // not remembered.
        val lesson = lesson ?: return
        val classroom = classroom ?: return
        val prevPlaybackState = playbackState
        if (prevPlaybackState != PlaybackState2.BUFFERING && state == PlaybackState2.BUFFERING) {
            lastTimestamp = System.currentTimeMillis()
        } else if (prevPlaybackState == PlaybackState2.BUFFERING && state != PlaybackState2.BUFFERING) {
            // For example, a stall that starts at 10000 ms and ends at 12500 ms is logged as 2.5
            // seconds.
            val duration = System.currentTimeMillis() - lastTimestamp
            eventPort.logLocation(
                resolution,
                duration / 1000f,
                position / 1000f,
                if (seeking) "seek" else "play",
                classroom.klassId.toString(),
                classroom.klassTitle,
                lesson.key,
                lesson.title
            )
            // The seek flag is cleared only after a stall is logged, so a seek without buffering
            // stays marked until the next stall.
            seeking = false
        }
        playbackState = state
    }

    override fun deleteCommentById(position: Long) {
        lastTimestamp = System.currentTimeMillis()
        this@LessonPlaybackTracker.position = position
        seeking = true
    }

    override fun updateCommentById(position: Long) {
        this.position = position
    }

    override fun postComment(klassRoom: OnlineKlassRoom, lesson: Lesson) {
        this.classroom = klassRoom
        this.lesson = lesson
    }

    override fun fetchCommentsByKey(resolution: String) {
        this.resolution = resolution
    }
}
