package melvovo.ui

import app.ui.model.HomeToolbarUiModel
import app.ui.model.RecentKlassUiModel
import app.ui.model.RecentLessonUiModel

internal sealed class KlassRoomScreenState {

    data object Loading : KlassRoomScreenState()

    data class Success(
        val toolbar: HomeToolbarUiModel,
        val recentLesson: RecentLessonUiModel,
        val klassList: List<RecentKlassUiModel>,
    ) : KlassRoomScreenState()

    /**
     * Kotlin lambdas compare by identity, so two Error states with different action instances are
     * never equal.
     */
    data class Error(
        val message: String,
        val buttonLabel: String,
        val action: () -> Unit,
    ) : KlassRoomScreenState()
}
