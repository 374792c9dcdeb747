package lesson.data

import lesson2.Lesson
import lesson2.LessonSummary

interface RemoteSource {

    suspend fun fetch(id: String): LessonSummary

    /**
     * Takes a numeric id, unlike fetch, and returns the lessons of one chapter.
     */
    suspend fun submit(id: Long, name: String, description: String): List<Lesson>
}
