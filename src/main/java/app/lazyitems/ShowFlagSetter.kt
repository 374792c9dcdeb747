/*
 * Click callback that sets the given Boolean state to true.
 */
package app.lazyitems

import androidx.compose.runtime.MutableState

internal class ShowFlagSetter(private val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.value = true
    }
}
