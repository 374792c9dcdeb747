/*
 * Attaches download info and a matching consumption to a single lesson by mutating that lesson and
 * returning it; a null lesson gives null.
 */
package app.lesson.download

import app.download4.DownloadItem
import app.download4.DownloadedVideoLesson
import lesson2.DownloadInfo
import lesson2.Lesson
import lesson2.LessonConsumption
import lesson2.QuizConsumption
import lesson2.VideoConsumption

object LessonWithDownloadInfoMapper {

    operator fun invoke(
        lesson: Lesson?,
        consumption: LessonConsumption?,
        downloads: List<DownloadItem>
    ): Lesson? {
        if (lesson == null) return null
        // Only the first download with this lesson key is checked; if it is not a
        // DownloadedVideoLesson, the cast yields null.
        val downloadedLesson = downloads
            .firstOrNull { it.lessonKey == lesson.key } as? DownloadedVideoLesson

        // A null here clears any download info set earlier.
        lesson.downloadInfo = downloadedLesson?.run {
            DownloadInfo(downloadState, downloadedPercentage, bytes)
        }
        // A consumption for a different lesson key is ignored, so the lesson keeps its current
        // consumption.
        when (consumption) {
            is VideoConsumption -> {
                if (consumption.lessonKey == lesson.key) {
                    lesson.consumption = consumption
                }
            }
            is QuizConsumption -> {
                if (consumption.lessonKey == lesson.key) {
                    lesson.consumption = consumption
                }
            }
            null -> {}
        }
        return lesson
    }
}
