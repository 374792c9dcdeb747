package com.melroren.qube.home.state

import app.ui.model.HomeToolbarUiModel
import app.ui.model.RecentKlassUiModel
import app.ui.model.RecentLessonUiModel

/** What the home screen shows: a loading skeleton, the recent klasses, or an error with a retry button. */
sealed class HomeScreenUiState {

    data object LoadingState : HomeScreenUiState()

    data class SuccessState(
        val toolbarData: HomeToolbarUiModel,
        val recentLesson: RecentLessonUiModel,
        val recentKlassList: List<RecentKlassUiModel>,
    ) : HomeScreenUiState() {
        val toolbar: HomeToolbarUiModel get() = toolbarData
        val klassList: List<RecentKlassUiModel> get() = recentKlassList
    }

    data class Error(
        val message: String,
        val buttonLabel: String,
        val action: () -> Unit,
    ) : HomeScreenUiState()

    companion object {
        /** The error state as the home view model builds it. */
        fun ErrorState(errorMessage: String, errorButtonText: String, onButtonClicked: (() -> Unit)?) =
            Error(errorMessage, errorButtonText, onButtonClicked ?: {})
    }
}
