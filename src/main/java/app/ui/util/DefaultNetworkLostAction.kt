/*
 * No-op default for the Wi-Fi lost callback of ObserveNetworkState.
 */
package app.ui.util

object DefaultNetworkLostAction : () -> Unit {
   override fun invoke()= Unit
}
