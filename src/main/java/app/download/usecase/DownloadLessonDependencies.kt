/*
 * Groups the lesson remote source and the account repository as read-only properties for download
 * code.
 */
package app.download.usecase

import account.data.AccountRepository
import app.download.DownloadStarter
import lesson.data.RemoteSource

class DownloadLessonDependencies(
    val lessonRepository: RemoteSource,
    val accountRepository: AccountRepository,
    downloadStarter: DownloadStarter
)
