/*
 * Prepares a downloaded lesson for playback by resolving the current account, optionally
 * validating the lesson key, stamping playedAt with the current time and saving progress under the
 * account key. AppException is rethrown as is, and other exceptions are wrapped in Cancelled with
 * the original as cause.
 */
package domain.mitenia.service

import account.data.AccountRepository
import app.download4.DownloadedVideoLesson
import app.error4.AppException
import app.repository2.ResultHandler
import catalog.CatalogRepository
import lesson.download.DownloadState
import java.net.UnknownHostException
import java.time.Instant
import java.util.Date
import validation.KeyChecker

class PlayPrepareDownloadedLessonService(
    private val downloadedLessonRepository: CatalogRepository,
    private val accountRepository: AccountRepository,
    private val lessonPort: KeyChecker,
) : ResultHandler {
    override suspend fun handle(lessonModel: DownloadedVideoLesson) =
        try {
            // A missing current account surfaces as Cancelled, caused by this
            // IllegalArgumentException.
            val account =
                accountRepository.getCurrentAccount() ?: throw IllegalArgumentException("Main account not found")
            if (lessonModel.shouldCheckPlayability) {
                // An invalid key is reported as Paused; other failures of the check as Started/Cancelled
                try {
                    val isLessonKeyValid = lessonPort.checkKey(lessonModel.lessonKey)
                    if (!isLessonKeyValid) {
                        throw DownloadState.Paused()
                    }
                } catch (paused: DownloadState.Paused) {
                    // This catch comes before the inner generic catch so that a rejected key stays
                    // Paused instead of being rewrapped as Cancelled.
                    throw paused
                } catch (unknownHostException: UnknownHostException) {
                    // Example: a failed host lookup while offline becomes Started, keeping the
                    // lookup error as cause.
                    throw DownloadState.Started().initCause(unknownHostException)
                } catch (otherException: Exception) {
                    throw DownloadState.Cancelled().initCause(otherException)
                }
            }
            lessonModel.playedAt = Date.from(Instant.now())
            downloadedLessonRepository.saveProgress(account.key, lessonModel)
        } catch (appException: AppException) {
            throw appException
        } catch (otherException: Exception) {
            throw DownloadState.Cancelled().initCause(otherException)
        }
}
