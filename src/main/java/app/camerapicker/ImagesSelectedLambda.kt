/*
 * Function object that passes the chosen images on, then calls onComplete.
 */
package app.camerapicker

import app.media.MediaSource

class ImagesSelectedLambda(
    private val onComplete: () -> Unit,
    private val onImagesSelected: (List<MediaSource>) -> Unit
) : (List<MediaSource>) -> Unit {
    override fun invoke(images: List<MediaSource>) {
        onImagesSelected(images)
        onComplete()
    }
}
