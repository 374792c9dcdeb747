/*
 * Contract for resolving a classroom's download session into a DownloadWarning, and for updating a
 * classroom's status from a lesson.
 */
package app.download.usecase

import app.klass.model.OnlineKlassRoom
import lesson2.Lesson

interface DownloadSessionResolver {
    suspend fun resolveSession(lesson: OnlineKlassRoom): DownloadWarning
    suspend fun updateStatus(
        klassRoom: OnlineKlassRoom,
        lesson: Lesson
    )
}
