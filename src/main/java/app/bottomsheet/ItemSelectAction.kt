/*
 * Wraps a callback and a fixed track as a no-argument action.
 */
package app.bottomsheet

import playback.TextTrack

class ItemSelectAction(private val onSelection: (TextTrack) -> Unit,private val selected: TextTrack) : () -> Unit {
    override fun invoke() {
        onSelection.invoke(selected)
    }
}
