/*
 * Marks the sheet visible by setting the given state to true.
 */
package app.galvalix

import androidx.compose.runtime.MutableState

suspend fun showSheetEffect(visibleState: MutableState<Boolean>) {
    visibleState.value = true
}
