/*
 * Suspends to emit the url on the view model's browser channel.
 */
package app.ui

suspend fun BaseViewModel.openWebBrowserCoroutine(url: String) {
    openBrowserChannel.emitCoroutine(url)
}
