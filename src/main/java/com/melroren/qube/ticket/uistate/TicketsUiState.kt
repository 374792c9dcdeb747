package com.melroren.qube.ticket.uistate

import uimodel.ErrorUiModel

/** The tabs of the ticket lists. */
enum class TicketsTabType {
    KLASS,
    COURSE,
}

/** The tickets screen: loading, the visible tabs with the selected one, or an error with a retry. */
sealed class TicketsUiState {

    data object Loading : TicketsUiState()

    data class Loaded(
        val visibleTabs: List<TicketsTabType>,
        val selectedTab: TicketsTabType,
        val onClickTab: (TicketsTabType) -> Unit,
    ) : TicketsUiState() {
        val categories: List<TicketsTabType> get() = visibleTabs
        val onTabSelected: (TicketsTabType) -> Unit get() = onClickTab
    }

    data class Error(val errorUi: ErrorUiModel) : TicketsUiState()
}
