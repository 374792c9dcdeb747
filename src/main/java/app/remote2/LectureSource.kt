/*
 * Declares a suspending lecture fetch by subject key that returns no value.
 */
package app.remote2

interface LectureSource {
    suspend fun fetchLecture(subjectKey: String)
}
