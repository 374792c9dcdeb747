/*
 * BaseState subtype that carries no data; its class alone identifies the state.
 */
package state2

import app.model.state.BaseState

class LoadingState : BaseState()
