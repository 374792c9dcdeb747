/*
 * When invoked, passes the order value of the captured Resolution to onIndexChanged, acting as a
 * no-argument callback.
 */
package app.bottomsheet

import app.model.video.Resolution

class IndexChangedAction(
    private val onIndexChanged: (Int) -> Unit,
    private val source: Resolution
) : () -> Unit {
    override fun invoke() {
        onIndexChanged(source.order)
    }
}
