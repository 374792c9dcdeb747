package app.events

/** What the intro screen asks its host to do: close, open the update page, restart, or dismiss an announcement. */
sealed class MainEvent {
    data object FinishApp : MainEvent()
    data object NavigateUpdatePage : MainEvent()
    data object RestartApp : MainEvent()
    data class OpenUrgentAnnouncement(val id: String) : MainEvent()
}
