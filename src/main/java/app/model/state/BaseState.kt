/*
 * Base for app states: each one is an AppException carrying an optional, mutable label.
 */
package app.model.state

import app.error4.AppException

abstract class BaseState : AppException() {
    var label:String? = null
}
