/*
 * Switches the main account after a login: unfinished downloaded lessons of the current account
 * are deleted, every stored account loses its main flag, the new token goes to the remote API, the
 * given account is flagged and saved, a tenant item is removed, and the account is stored and its
 * tenant id set as analytics user id.
 */
package app.auth.logic

import account.data.AccountRepository
import account.model.Account
import analytics.AnalyticsLogger
import app.download4.DownloadedVideoLesson
import app.remote.api2.LocalStore
import app.remote.api2.RemoteAccountApi
import auth.tenant.AuthToken
import catalog.CatalogRepository
import downloaded.repository.DownloadRepository
import mitenia.logic.DeleteDownloadedLessonLogic
import kotlinx.coroutines.flow.first

class ExecutePostLoginLogic(
    private val tokenProvider: RemoteAccountApi,
    private val eventPort: AnalyticsLogger,
    private val accountPort: LocalStore,
    private val localAccountRepository: AccountRepository,
    private val remoteTenantRepository: DownloadRepository,
    private val localTenantRepository: DownloadRepository,
    private val downloadedLessonRepository: CatalogRepository,
    private val lessonRemover: DeleteDownloadedLessonLogic,
) {

    suspend operator fun invoke(
        accountToUpdate: Account,
        newToken: AuthToken
    ) {
        // Runs before any main flag changes, so it acts on whatever getCurrentAccount returns at
        // that point.
        removeNotCompletedDownloadedLesson()

        localAccountRepository.getAccounts()
            .map { it.withMain(false) }
            .let { localAccountRepository.saveAccounts(it) }

        tokenProvider.updateProgress(accountToUpdate.key, newToken)

        // Set after the bulk reset above, which would otherwise overwrite this flag for an account
        // already stored.
        accountToUpdate.isMain = true
        localAccountRepository.updateAccount(accountToUpdate)

        val tenant = remoteTenantRepository.loadDownloadedItem(accountToUpdate.tenantId)
        localTenantRepository.removeDownloadedItem(tenant)

        accountPort.store(accountToUpdate)

        eventPort.setUserId(accountToUpdate.tenantId)
    }

    private suspend fun removeNotCompletedDownloadedLesson() {
        // With no current account, nothing is deleted.
        val account = localAccountRepository.getCurrentAccount() ?: return
        // Only the first emission of the flow is read; non-video items are ignored.
        val notCompletedLesson = downloadedLessonRepository.findCourse(account.key).first()
            .filterIsInstance<DownloadedVideoLesson>()
            .filter { it.isCompleted.not() }
            .map { it.ticketLessonId }

        lessonRemover.deleteDownloadedLessons(notCompletedLesson)
    }

}
