/*
 * Ready UI state, an AppException with no members of its own.
 */
package app.ui.state2

import app.error4.AppException

class ReadyState : AppException()
