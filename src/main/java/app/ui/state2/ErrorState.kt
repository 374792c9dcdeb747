/*
 * Error UI state, an AppError with no members of its own.
 */
package app.ui.state2

import app.error2.AppError

class ErrorState : AppError()
