package question.viewmodel

/**
 * Supplies the creator that KlassRoomQuestionViewModelFactory needs to build view models.
 */
interface KlassRoomQuestionViewModelProvider {

    val viewModelCreator: KlassRoomQuestionViewModelCreator
}
