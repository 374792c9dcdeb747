package unsupported.lesson.ui

import com.melroren.qube.feature.galvavik.content.unsupported.UnsupportedLessonViewModel

internal suspend fun UnsupportedLessonViewModel.OpenTenantHomePageCoroutine() {
    val tenant = currentTenantUseCase.load()
    // The https scheme is added here, and the screen opens whatever URL is emitted with
    // ACTION_VIEW.
    navigationEvents.emit(
        value = "https://${tenant.baseUrl}",
    )
}
