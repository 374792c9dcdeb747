/*
 * Binds one image to the delete callback as a no-argument click handler.
 */
package unnamed

import app.media.MediaSource

internal class DeleteImageAction(
    val onDelete: (MediaSource) -> Unit,
    val image: MediaSource,
) : () -> Unit {

    override fun invoke() {
        onDelete(image)
    }
}
