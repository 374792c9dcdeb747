/*
 * Wraps a track list and its two callbacks in an object whose composable invoke passes them
 * unchanged to TrackListSheet.
 */
package app.bottomsheet

import androidx.compose.runtime.Composable
import playback.TextTrack

internal class TrackListSheetHost(
    private val tracks: List<TextTrack>,
    private val onDismiss: () -> Unit,
    private val onTrackSelected: (TextTrack) -> Unit,
) {
    @Composable
    operator fun invoke() {
        TrackListSheet(
            tracks = tracks,
            onDismiss = onDismiss,
            onTrackSelected = onTrackSelected,
        )
    }
}
