/*
 * No-op default for the cellular-lost callback of ObserveNetworkState.
 */
package app.ui.util

object DefaultCellularLostAction : () -> Unit {
   override fun invoke()= Unit
}
