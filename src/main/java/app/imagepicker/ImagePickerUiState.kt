/*
 * Models the image picker's success state, holding the image list together with the click
 * callbacks the UI calls back into.
 */
package app.imagepicker

sealed class ImagePickerUiState {
    data class Success(
        val images: List<ImageModel>,
        val isVisibleSubmit: Boolean,
        val onClickSubmit: () -> Unit
    ) : ImagePickerUiState() {
        data class ImageModel(
            val url: String,
            val order: Int?,
            val isSelected: Boolean,
            val onClickImage: () -> Unit
        )

        companion object {
            /**
             * Reached by naming the argument submitEnabled, which the constructor lacks; its value
             * is copied into isVisibleSubmit.
             */
            operator fun invoke(images: List<ImageModel>, submitEnabled: Boolean, onClickSubmit: () -> Unit) =
                Success(images = images, isVisibleSubmit = submitEnabled, onClickSubmit = onClickSubmit)
        }
    }
}
