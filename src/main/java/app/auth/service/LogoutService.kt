/*
 * Logs the current account out, but only when the device is synced. setFlag returns quietly when
 * there is no current account. With the flag false, it throws DisabledState if that account has
 * downloaded lessons. logoutMainAccount throws ErrorState unless the sync state store reports
 * synced, then tears down in a fixed order: delete lessons, save the label, make the remote call,
 * delete the account, clear the local store, log the tenant. Each step is awaited in turn, so a
 * failure stops every step after it.
 */
package app.auth.service

import account.data.AccountRepository
import analytics.AnalyticsLogger
import app.datasource.FlagSetter
import app.remote.api2.LocalStore
import app.remote.api2.RemoteAccountApi
import app.sync.SyncRepository
import app.sync.SyncStateStore
import app.ui.state2.DisabledState
import app.ui.state2.ErrorState
import catalog.CatalogRepository
import kotlinx.coroutines.flow.first
import mitenia.logic.DeleteDownloadedLessonLogic

class LogoutService(
    private val tokenProvider: RemoteAccountApi,
    private val accountRepository: AccountRepository,
    private val lessonSyncRepository: DeleteDownloadedLessonLogic,
    private val downloadedLessonRepository: CatalogRepository,
    private val accountPort: LocalStore,
    private val eventPort: AnalyticsLogger,
    private val deviceRepository: SyncStateStore,
    private val notificationRepository: SyncRepository,
) : FlagSetter {
    override suspend fun setFlag(flag: Boolean) {
        val account = accountRepository.getCurrentAccount()
            ?: return
        // Downloaded lessons block the logout unless the flag is set
        if (!flag && hasDownloadedLesson(account.key)) throw DisabledState()

        logoutMainAccount(account.key, account.tenantId)
    }

    suspend fun hasDownloadedLesson(userId: String): Boolean {
        // first() takes only the flow's current emission, so an empty list gives false instead of
        // waiting for lessons to appear.
        val lessons = downloadedLessonRepository.findCourse(userId).first()
        return lessons.isNotEmpty()
    }

    suspend fun logoutMainAccount(userId: String, tenantId: String) {
        // This check runs before anything is deleted, so an unsynced device keeps its lessons and
        // account.
        if (!deviceRepository.isSynced()) throw ErrorState()

        // The list is read again here because setFlag skips hasDownloadedLesson when the flag is
        // true, and those lessons are then deleted.
        val lessons = downloadedLessonRepository.findCourse(userId).first()
        lessonSyncRepository.deleteDownloadedLessons(lessons.map { it.combinedKey })
        notificationRepository.saveKey(deviceRepository.getLabel())
        tokenProvider.fetchAccountInfo(userId)
        // The local account is removed only after the remote call returns; if that call throws,
        // the account stays.
        accountRepository.deleteAccount(userId)
        accountPort.clear()
        eventPort.logError(tenantId)
    }
}
