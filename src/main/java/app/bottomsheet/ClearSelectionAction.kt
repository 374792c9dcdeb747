/*
 * Wraps a callback as a no-argument action that always passes null.
 */
package app.bottomsheet

import playback.TextTrack

class ClearSelectionAction(private val onSelection: (TextTrack?) -> Unit) : () -> Unit {
    override fun invoke() {
        onSelection.invoke(null)
    }
}
