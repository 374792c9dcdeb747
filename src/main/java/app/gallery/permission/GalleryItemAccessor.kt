package app.gallery.permission

import app.imagepicker.ImagePickerUiState

// Content type of the grid items: every image shares the same (null) type.
class GalleryItemAccessor(val items: List<ImagePickerUiState.Success.ImageModel>,) : (Int) -> Any? {
    /**
     * Reading items[p1] throws for an index outside the list.
     */
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
