package question.error

/** A question's text was refused: empty ([state2.UiState.ReadyState]) or not 5 to 10000 characters ([state2.UiState.ErrorState]). */
typealias InvalidQuestionException = state2.UiState

/** A question's change could not be saved (the cause says why). */
typealias ModifyQuestionFailureException = state2.RefreshingState
