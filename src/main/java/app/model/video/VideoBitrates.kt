package app.model.video

import lesson2.LessonContent

class VideoBitrates(
    title: String,
    thumbnail: String,
    playerKind: LessonContent.VideoContent.PlayerKind?,
    label: String?,
    bitrates: ArrayList<BitrateCollection>?
) {
    val label: String? = label
    /**
     * Exposed as a read-only List; the passed ArrayList is held as is, not copied.
     */
    val bitrates: List<BitrateCollection> = bitrates.orEmpty()

    /** The adaptive (automatic) stream's URL, which the server sends beside the bitrates. */
    val url: String? get() = label

    data class BitrateCollection(
        val label: String,
        val url: String,
        val order: Int,
        val width: Int,
        val height: Int,
    )
}
