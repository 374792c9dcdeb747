/*
 * Processes one urgent announcement by key: unknown keys are ignored, non-runnable ones finish the
 * app, and others run the use case.
 */
package feature.intro.viewmodel

internal suspend fun IntroViewModel.UrgentAnnouncementCoroutine(announcementId: String) {
    val currentList = urgentAnnouncements.value ?: return
    val announcement = currentList.firstOrNull { it.key == announcementId } ?: return

    if (!announcement.runnable) {
        finishAPP()
        return
    }

    urgentAnnouncementUseCase(announcementId)

    // 처리한 공지를 목록에서 제거
    val updatedList = urgentAnnouncements.value
    urgentAnnouncements.value = updatedList?.filter { it.key != announcementId }
}
