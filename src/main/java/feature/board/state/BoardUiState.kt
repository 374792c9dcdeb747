/*
 * Screen state for the board feature: loading, an error model, or a loaded quiz model.
 */
package feature.board.state

import quiz.QuizErrorUiModel
import quiz.QuizUiModel

sealed class BoardUiState {
    data object Loading : BoardUiState()
    data class Error(val error: QuizErrorUiModel) : BoardUiState()
    data class Success(val uiModel: QuizUiModel) : BoardUiState()
}
