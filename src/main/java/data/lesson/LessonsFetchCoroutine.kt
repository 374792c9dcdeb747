/*
 * Loads the lessons of one object. It fetches the user id from the repository's tokenProvider,
 * passes it to inventoryAPI.getLessons and maps the first returned summary's lessons to domain
 * Lesson objects.
 */
package data.lesson

import app.mapper.toLesson
import lesson2.Lesson

internal class LessonsFetchCoroutine(
    private val lessonRepository: LessonRepositoryImpl,
    private val id: Long,
    private val objectKey: String,
    private val title: String,
) {
    suspend operator fun invoke(): List<Lesson> {
        val token = lessonRepository.tokenProvider.fetchUserId()
        val summaries = lessonRepository.inventoryAPI.getLessons(
            id,
            objectKey,
            title,
            title,
            token
        )
        // Later summaries are ignored, and an empty response throws IndexOutOfBoundsException.
        return summaries[0].lessons.map { it.toLesson() }
    }
}
