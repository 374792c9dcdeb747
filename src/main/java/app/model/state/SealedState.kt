/*
 * Closed set of success and empty states, both plain BaseState exceptions.
 */
package app.model.state

sealed class SealedState : BaseState() {
    class SuccessState : SealedState()
    class EmptyState: SealedState()
}
