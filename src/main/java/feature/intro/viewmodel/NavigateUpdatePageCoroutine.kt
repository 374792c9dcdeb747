/*
 * Emits the update-page navigation event on the main events stream.
 */
package feature.intro.viewmodel

internal suspend fun IntroViewModel.NavigateUpdatePageCoroutine() {
    mainEvents.emit(app.events.MainEvent.NavigateUpdatePage)
}
