/*
 * Resets the dialog to idle, then fetches the tenant logo, urgent announcements and initialization
 * result concurrently; withTimeout returns only after all three launched child jobs finish.
 */
package feature.intro.viewmodel

import announcement.ui.AnnouncementState
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import tenant2.TenantException

internal suspend fun IntroViewModel.InitializeCoroutine() {
    try {
        // Initialization fails if it does not finish within 15 seconds
        withTimeout(15_000L) {
            dialogState.value = AnnouncementState.Idle
            launch { fetchTenantLogo() }
            launch { fetchVisibleUrgentAnnouncement() }
            launch { fetchInitializationResult() }
        }
    } catch (e: TimeoutCancellationException) {
        // A timeout is surfaced as a tenant network failure, wrapping the timeout exception.
        throw TenantException.NetworkFailureException(e)
    }
}
