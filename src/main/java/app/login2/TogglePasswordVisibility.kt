/*
 * A click callback that flips a shared visibility flag; the write recomposes every reader of the
 * state.
 */
package app.login2

import androidx.compose.runtime.MutableState

class TogglePasswordVisibility(
    private val passwordVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        passwordVisible.value = !passwordVisible.value
    }
}
