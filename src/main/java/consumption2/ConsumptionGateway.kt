/*
 * Declares the playback consumption operations: setting a ratio, consuming downloaded lessons,
 * publishing online lessons per account, loading a consumption by lesson id, and resetting.
 */
package consumption2

import app.download4.DownloadedVideoLesson
import app.klass.model.OnlineKlassRoom
import lesson2.Lesson
import lesson2.VideoConsumption

interface ConsumptionGateway {
    fun setRatio(ratio: Float)
    suspend fun consume(lesson: DownloadedVideoLesson)

    suspend fun publish(klassRoom: OnlineKlassRoom, accountKey: String, lesson: Lesson)
    suspend fun loadConsumption(lessonId: Long, downloaded: Boolean): VideoConsumption?
    fun reset()
}
