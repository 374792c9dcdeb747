/*
 * Returned from a DisposableEffect, so that leaving the composition removes the observer from the
 * owner's lifecycle.
 */
package app.board2

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverHandle(
    val owner: LifecycleOwner,
    val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
