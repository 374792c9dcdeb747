package question.viewmodel

import app.klass.model.OnlineKlassRoom

/**
 * Builds the view model for one klass room. offlineSupported becomes the initial uiState2 value.
 */
interface KlassRoomQuestionViewModelCreator {

    fun create(
        klassRoom: OnlineKlassRoom,
        offlineSupported: Boolean
    ): KlassRoomQuestionViewModel
}
