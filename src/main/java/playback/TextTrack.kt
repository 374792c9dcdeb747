/*
 * Describes one text track by label and language, with selected and default flags.
 */
package playback

data class TextTrack(
    val label: String,
    val language: String,
    val isSelected: Boolean,
    val isDefault: Boolean
)
