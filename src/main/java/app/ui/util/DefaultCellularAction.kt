/*
 * No-op default for the cellular-available callback of ObserveNetworkState.
 */
package app.ui.util

object DefaultCellularAction : () -> Unit {
   override fun invoke()= Unit
}
