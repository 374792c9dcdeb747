/*
 * No-op default for the Wi-Fi available callback of ObserveNetworkState.
 */
package app.ui.util

object DefaultNetworkAction : () -> Unit {
   override fun invoke()= Unit
}
