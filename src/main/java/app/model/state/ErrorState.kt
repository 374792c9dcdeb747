/*
 * Error state: a BaseState that adds nothing beyond the inherited label.
 */
package app.model.state

class ErrorState : BaseState()
