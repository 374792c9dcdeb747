package app.camerapicker

import androidx.compose.runtime.MutableState

/**
 * Hides the camera sheet and shows the gallery.
 */
class ShowGalleryAction(
    private val showCameraSheet: MutableState<Boolean>,
    private val showGallerySheet: MutableState<Boolean>) : () -> Unit {
    /**
     * Both flags change together, so the camera sheet closes as the gallery dialog opens.
     */
    override fun invoke() {
        showCameraSheet.value =false
        showGallerySheet.value=true
    }
}
