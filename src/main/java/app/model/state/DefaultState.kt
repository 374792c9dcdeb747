/*
 * Default state: a BaseState that adds no fields or behaviour.
 */
package app.model.state

class DefaultState : BaseState()
