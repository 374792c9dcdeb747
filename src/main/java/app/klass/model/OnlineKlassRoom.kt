package app.klass.model

import app.chapter.Chapter
import java.io.Serializable
import lesson2.Lesson

/**
 * 線上課程資訊
 *
 * @property [klassTicketKey] 線上課程 ticket key
 * @property [klassCoverImage] 線上課程封面圖
 * @property [packageKey] 包裝 key
 * @property [chapters] 課程章節
 * @property [readChapters] 教室開啟的分頁 (KlassTabType)
 * @property [recentData] 上次學習的資訊
 * */
data class OnlineKlassRoom(
    val klassTicketKey: String,
    override val klassId: Long,
    override val klassTitle: String,
    val klassCoverImage: String,
    val packageKey: String?,
    val chapters: List<Chapter>,
    val recentData: RecentData? = null
) : PlaybackConfig() {
    /** The klass id, as the room sheet overlay reads it. */
    val id: Long get() = klassId

    /**
     * Serializable so the last studied chapter, lesson and position can be serialized as one unit.
     */
    data class RecentData(
        val chapterKey: String,
        val lesson: Lesson,
        val position: Long
    ) : Serializable

    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; a copy starts with
     * an empty set.
     */
    val readChapters = mutableSetOf<KlassTabType>()

    companion object {
        /** The room as the curriculum answer gives it. */
        operator fun invoke(
            ticketKey: String,
            klassId: Long,
            title: String,
            coverImageUrl: String,
            packageKey: String?,
            chapters: List<Chapter>,
            recentData: RecentData?,
        ) = OnlineKlassRoom(ticketKey, klassId, title, coverImageUrl, packageKey, chapters, recentData)
    }
}
