/*
 * Hidden UI state, an AppException marked non-retryable.
 */
package app.ui.state2

import app.error4.AppException

class HiddenState : AppException() {
    override val isRetryable: Boolean = false
}
