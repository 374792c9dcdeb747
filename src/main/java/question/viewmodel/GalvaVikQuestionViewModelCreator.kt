package question.viewmodel

import app.klass.model.OnlineGalvaVik

/**
 * Builds the view model for one klass room. offlineSupported becomes the initial uiState2 value.
 */
interface GalvaVikQuestionViewModelCreator {

    fun create(
        galvaVik: OnlineGalvaVik,
        offlineSupported: Boolean
    ): GalvaVikQuestionViewModel
}
