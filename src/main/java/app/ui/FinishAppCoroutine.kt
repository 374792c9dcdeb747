/*
 * Suspends to emit a FinishAppEvent on the view model's finish channel.
 */
package app.ui

import app.ui.event.FinishAppEvent

suspend fun BaseViewModel.finishAppCoroutine() {
    finishAppChannel.emitCoroutine(FinishAppEvent())
}
