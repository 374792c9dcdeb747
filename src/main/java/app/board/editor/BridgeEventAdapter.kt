/*
 * Turns the editor's inputEnabled bridge event into showing the camera picker.
 */
package app.board.editor

import androidx.compose.runtime.MutableState

class BridgeEventAdapter(private val showCameraPickerState: MutableState<Boolean>) : RichEditorView.BridgeEventListener {
    override fun inputEnabled() {
        showCameraPickerState.value = true
    }
}
