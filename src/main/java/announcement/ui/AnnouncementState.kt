/*
 * Describes the announcement screen as a sealed set of states. Every state except Idle can carry a
 * TenantLogo, and the click handlers are stored inside the states, so a renderer needs nothing
 * else to draw the screen and react to it.
 */
package announcement.ui

import navigation.event.NavigationEvent

sealed class AnnouncementState {
    data object Idle : AnnouncementState()
    data class Initializing(val tenantLogo: TenantLogo? = null) : AnnouncementState()
    data class ShowingAnnouncement(
        val tenantLogo: TenantLogo?,
        val announcement: UrgentAnnouncementUIModel,
        val onClick: (String) -> Unit,
    ) : AnnouncementState()
    data class Initialized(
        val tenantLogo: TenantLogo?,
        val initializationResult: NavigationEvent,
    ) : AnnouncementState()
    /**
     * The negative button's label and handler each default to null on their own, so either one can
     * be set without the other.
     */
    data class Error(
        val tenantLogo: TenantLogo? = null,
        val title: String,
        val message: String,
        val positiveButtonLabel: String,
        val positiveButtonOnClick: () -> Unit,
        val negativeButtonLabel: String? = null,
        val negativeButtonOnClick: (() -> Unit)? = null,
    ) : AnnouncementState()
}
