/*
 * Suspending fetches of a PackageInfo2 by key, or by key and lesson key.
 */
package remote

import app.bundle.PackageInfo2

interface TicketSource {
 suspend fun fetchByKey(key: String): PackageInfo2

 suspend fun fetchByKeyAndLesson(key: String, lessonKey: String): PackageInfo2
}
