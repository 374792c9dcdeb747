/*
 * Turns playback positions of one selected lesson into play consumption reports. One of the
 * onLessonChanged overloads must run first: it clears all state and prepares a ConsumptionBuilder
 * with lesson, ticket and account keys. Until then, or after a null lesson, onPositionChange
 * returns null. Reports cover windows between lastReportedSecond and the current second, carrying
 * speed, video id and sync state. Online lessons go through consumePlay and return its result,
 * while downloaded items go through consumeAllNow and return null.
 */
package domain.consumption.service

import account.data.AccountRepository
import app.consumption2.PlayConsumptionLogic
import app.download4.DownloadedVideoLesson
import app.klass.model.OnlineKlassRoom
import app.remote3.TextProvider
import app.sync.SyncStateStore
import consumption.Consumption.ConsumptionBuilder
import consumption.EventType
import consumption2.ConsumptionGateway
import lesson2.Lesson
import lesson2.LessonContent
import lesson2.LessonType
import lesson2.VideoConsumption
import playback.payload.PlayConsumptionPayLoad
import java.time.Instant
import java.util.Date

class PlayConsumptionService(
    private val playConsumptionRepository : PlayConsumptionLogic,
    private val deviceRepository : SyncStateStore,
    private val ticketTokenProvider : TextProvider,
    private val accountRepository : AccountRepository,
) : ConsumptionGateway {
    /**
     * Set only for online lessons; when it is null, onPositionChange takes the video id from
     * currentItem and uses the downloaded path.
     */
    private var lessonContent : Lesson? = null
    private var currentItem : DownloadedVideoLesson? = null

    /**
     * When this is null, onPositionChange returns at once.
     */
    private var pendingConsumption : ConsumptionBuilder? = ConsumptionBuilder()
    /**
     * Start of the open window in seconds; it stays null until a position on a multiple of ten is
     * seen.
     */
    private var lastReportedSecond : Long? = null
    /**
     * Defaults to 1 until setRatio runs and is copied into each payload.
     */
    private var playbackSpeed = 1f

    override fun setRatio(ratio : Float) {
        playbackSpeed = ratio
    }

    /**
     * Clears only the window start; the lesson and builder stay, so reporting resumes at the next
     * multiple of ten.
     */
    override fun reset() {
        lastReportedSecond = null
    }

    suspend fun onLessonChanged(
        klass : OnlineKlassRoom?, lessonType : String?,
        lesson : Lesson?,
    ) {
        lastReportedSecond = null
        lessonContent = null
        currentItem = null
        pendingConsumption = null
        if (lesson == null) return
        lessonContent = lesson
        // A missing account throws here after lessonContent is set, while the builder stays null.
        val currentUser = accountRepository.getCurrentAccount()?: throw IllegalArgumentException("main account is null")
        // The lessonType argument is stored as the klass ticket access token, and klass must be
        // non-null or the !! throws.
        pendingConsumption = ConsumptionBuilder()
                .setLessonKey(lesson.key)
                .setLessonType(lesson.type)
                .setTicketKey(klass!!.klassTicketKey)
                .setKlassTicketAccessToken(lessonType)
                .setAccountKey(currentUser.key)
                .setEventType(EventType.PLAY)
    }

    /**
     * The account lookup runs before the item is checked, and a null item throws at the !! below.
     */
    suspend fun onLessonChanged(item : DownloadedVideoLesson?) {
        lastReportedSecond = null
        lessonContent = null
        pendingConsumption = null
        currentItem = item
        val currentUser = accountRepository.getCurrentAccount()?: throw IllegalArgumentException("main account is null")
        pendingConsumption = ConsumptionBuilder()
                .setLessonKey(item!!.lessonKey)
                .setLessonType(LessonType.VIDEO)
                .setTicketKey(item.ticketKey)
                .setKlassTicketAccessToken(null)
                .setAccountKey(currentUser.key)
                .setEventType(EventType.PLAY)
    }

    // Playback is reported in 10-second steps, or at once when isVideo is set.
    suspend fun onPositionChange(currentPosition : Long, isVideo : Boolean): VideoConsumption? {
        val builder = pendingConsumption ?: return null
        // In end-of-video mode the lesson's duration value is used when present; otherwise the
        // position is truncated to whole seconds, so 40900 ms gives 40.
        val currentSecond = if (isVideo)
            (lessonContent?.content as? LessonContent.VideoContent)?.duration ?: (currentPosition / 1000)
            else currentPosition / 1000
        val previousSecond = lastReportedSecond
        // Opening call: a position of 23 s opens no window and 30 s opens one at 30, but neither
        // call reports.
        if (previousSecond == null) {
            if (currentSecond % 10 == 0L) {
                lastReportedSecond = currentSecond
            }
            return null
        }
        // With the window at 30, a position of 40 s gives delta 10 and reports 30 to 40; at 39 s
        // or 45 s nothing is reported and the window stays at 30.
        val delta = currentSecond - previousSecond
        if (isVideo || delta == 10L) {
            // A normal tick opens the next window where this one closes; the end-of-video report
            // clears it, so the next one opens at the next multiple of ten.
            lastReportedSecond = if (isVideo) null else currentSecond
            val speed = playbackSpeed
            // Online lessons must hold VideoContent, or the cast throws.
            val videoKey = if (lessonContent != null)
                (lessonContent!!.content as LessonContent.VideoContent).videoId
                else currentItem!!.videoId
            // The report is flagged online-only whenever the sync store says it is not synced.
            val onlineOnly = !deviceRepository.isSynced()
            val payload = PlayConsumptionPayLoad(previousSecond, currentSecond, speed,
                    videoKey, onlineOnly, isVideo, Date.from(Instant.now())
            )
            // Only a builder that already holds a token gets a fresh one, so downloaded items keep
            // null.
            if (builder.klassTicketAccessToken != null) {
                builder.klassTicketAccessToken = ticketTokenProvider.loadText()
            }
            builder.createdAt = Date.from(Instant.now())
            builder.payload = payload
            // If the builder yields nothing, the window has already moved on and this slice goes
            // unreported.
            val data = builder.build() ?: return null
            // Downloaded lessons have no lesson content and are stored for later sending.
            if (lessonContent == null) {
                playConsumptionRepository.consumeAllNow(listOf(data))
                return null
            }
            // Online lessons return whatever consumePlay yields.
            return playConsumptionRepository.consumePlay(data)
        }
        return null
    }

    override suspend fun consume(lesson: DownloadedVideoLesson) = onLessonChanged(lesson)

    /**
     * accountKey is passed in the lessonType position, so it becomes the builder's initial access
     * token.
     */
    override suspend fun publish(klassRoom: OnlineKlassRoom, accountKey: String, lesson: Lesson) =
        onLessonChanged(klassRoom, accountKey, lesson)

    /**
     * lessonId is passed as the position in milliseconds and downloaded as the isVideo flag.
     */
    override suspend fun loadConsumption(lessonId: Long, downloaded: Boolean): VideoConsumption? =
        onPositionChange(lessonId, downloaded)
}
