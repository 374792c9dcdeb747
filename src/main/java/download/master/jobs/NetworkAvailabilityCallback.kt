/*
 * Mirrors network availability into a shared state flow: true when a network becomes available and
 * false when one is lost, even if another network remains.
 */
package download.master.jobs

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow

class NetworkAvailabilityCallback(
    val connectedState: MutableStateFlow<Boolean>
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        connectedState.value = true
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        connectedState.value = false
    }
}
