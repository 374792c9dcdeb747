/*
 * Data class for a question's image; it passes its five properties to the MediaSource constructor
 * in a different order, with size first.
 */
package question

import app.media.MediaSource

data class QuestionImage(
    override val key: String,
    override val name: String,
    override val url: String,
    override val size: Long,
    override val contentType: String,
) : MediaSource(size, key, name, url, contentType)
