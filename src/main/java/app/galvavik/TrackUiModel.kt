/*
 * Holds a track's start and end with a selection flag, and formats second counts as clock text.
 */
package app.galvavik

data class TrackUiModel(
    val start: Int,
    val end: Int,
    val isSelect: Boolean
) {

  companion object {
    fun formatTime(seconds: Int): String {
      val hours = seconds / 3600
      val minutes = (seconds % 3600) / 60
      val secs = seconds % 60

      // For example, 3725 gives 1:02:05, 65 gives 1:05 and 45 gives 0:45.
      return when {
        hours > 0 -> String.format("%d:%02d:%02d", hours, minutes, secs)
        minutes > 0 -> String.format("%d:%02d", minutes, secs)
        else -> String.format("%d:%02d", minutes, secs)
      }
    }
  }

}
