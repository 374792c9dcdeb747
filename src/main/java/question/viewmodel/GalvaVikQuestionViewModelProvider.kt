package question.viewmodel

/**
 * Supplies the creator that GalvaVikQuestionViewModelFactory needs to build view models.
 */
interface GalvaVikQuestionViewModelProvider {

    val viewModelCreator: GalvaVikQuestionViewModelCreator
}
