/*
 * Describes one video lesson entry: a key, title texts, enabled and progress flags, and a
 * long-press handler.
 */
package ui.courselist

data class VideoLessonUiModel(
    val key: String,
    val title: String,
    val subTitle: String,
    val isEnabled: Boolean,
    val isProgress: Boolean,
    val onLongClick: () -> Unit,
) {

}
