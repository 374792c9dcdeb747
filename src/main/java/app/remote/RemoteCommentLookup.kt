/*
 * Suspending lookup by lesson key that may return no summary (null).
 */
package app.remote

import lesson2.LessonSummary

interface RemoteCommentLookup {
    suspend fun lookupComment(lessonKey: String): LessonSummary?
}
