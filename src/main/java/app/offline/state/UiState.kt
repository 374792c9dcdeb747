package app.offline.state

import ui.courselist.ExpandableUiModel

/** The offline downloads list: loading, nothing downloaded, or the downloads grouped into cards. */
sealed class UiState {
    data object Loading : UiState()

    data object Empty : UiState()

    /** [onClick] gets the klass ticket key and the download key of the lesson to play. */
    data class Content(
        val products: List<ExpandableUiModel>,
        val onClick: (String, String) -> Unit,
    ) : UiState()
}
