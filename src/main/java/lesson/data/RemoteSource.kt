package lesson.data

import lesson2.LessonSummary

interface RemoteSource {

    suspend fun fetch(id: String): LessonSummary

    /**
     * Takes a numeric id, unlike fetch, and returns a Long.
     */
    suspend fun submit(id: Long, name: String, description: String): Long
}
