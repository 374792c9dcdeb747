package unnamed

import app.media.MediaSource

/**
 * Content type of the images of the LazyRow; every image has none.
 */
internal class ImageLookup(
    val images: List<MediaSource>,
) : (Int) -> Any? {

    /**
     * Looks up the image at [index] and returns no content type for it.
     */
    override fun invoke(index: Int): Any? {
        // The result is unused, but indexing still throws for an index outside images.
        images[index]
        return null
    }
}
