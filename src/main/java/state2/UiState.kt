/*
 * Abstract BaseState grouping two nested field-free subtypes, ReadyState and ErrorState.
 */
package state2

import app.model.state.BaseState

abstract class UiState : BaseState() {
    class ReadyState : UiState()
    class ErrorState : UiState()
}
