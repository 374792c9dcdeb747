/*
 * Switches the main account and reports whether the current account has downloads still running.
 * Switching runs in a fixed order: the old account's in-progress video downloads are deleted, the
 * old account is demoted, then the new one is promoted, stored locally and reported to analytics.
 * Every failure is rethrown as UnknownError.
 */
package app.account.service

import account.data.AccountRepository
import analytics.AnalyticsLogger
import app.download4.DownloadedVideoLesson
import app.error2.UnknownError
import app.remote.api2.LocalStore
import app.session.SessionRepository
import catalog.CatalogRepository
import mitenia.logic.DeleteDownloadedLessonLogic
import kotlinx.coroutines.flow.first

class ChangeAccountService internal constructor(
    private val accountRepository: AccountRepository,
    private val accountPort: LocalStore,
    private val eventPort: AnalyticsLogger,
    private val downloadLessonRepository: CatalogRepository,
    private val downloadManager: DeleteDownloadedLessonLogic
) : SessionRepository {

    /**
     * Yields true only when a current account exists and the first emission of its course items
     * holds a DownloadedVideoLesson with isInProgress set. It yields false when there is no
     * current account.
     */
    override suspend fun checkAuthenticated() =
        accountRepository.getCurrentAccount()?.let { account ->
            val deleteLessons = downloadLessonRepository
                .findCourse(account.key)
                .first()
                .any { downloadItem ->
                    downloadItem is DownloadedVideoLesson && downloadItem.isInProgress
                }
            deleteLessons
        } ?: false

    override suspend fun refreshSession(accountName: String) {
        try {
            val oldAccount = accountRepository.getCurrentAccount()
            if (oldAccount != null) {
                // Only unfinished video downloads of the outgoing account are removed, identified
                // by ticketLessonId. Finished downloads and non-video items are passed over.
                downloadManager.deleteDownloadedLessons(
                    downloadLessonRepository.findCourse(oldAccount.key)
                        .first()
                        .filterIsInstance<DownloadedVideoLesson>()
                        .filter { downloadItem -> downloadItem.isInProgress }
                        .map { downloadItem -> downloadItem.ticketLessonId }
                )
                accountRepository.updateAccount(oldAccount.withMain(false))
            }
            // The old account is already demoted by this point, so an unknown name leaves no main
            // account. The resulting exception is wrapped below.
            val newAccount = accountRepository.findAccount(accountName) ?: throw IllegalArgumentException("Account not found")
            accountRepository.updateAccount(newAccount.withMain(true))
            accountPort.store(newAccount)
            // oldAccount is null on the first sign-in, so the previous tenant is passed as null.
            eventPort.setUserProperty(oldAccount?.tenantId, newAccount.tenantId)
        } catch (ex: Exception) {
            // Wraps any exception, including the missing-account case, keeping the original as the
            // cause.
            throw UnknownError().initCause(ex)
        }
    }
}
