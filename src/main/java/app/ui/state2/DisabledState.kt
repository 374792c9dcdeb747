/*
 * UI state typed as an AppError and marked non-retryable.
 */
package app.ui.state2

import app.error2.AppError

class DisabledState : AppError() {
    override val isRetryable: Boolean = false
}
