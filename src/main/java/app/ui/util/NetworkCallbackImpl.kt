/*
 * Adapts the platform network callback to two plain lambdas, calling each after the base
 * onAvailable or onLost runs and dropping the Network argument.
 */
package app.ui.util

import android.net.ConnectivityManager
import android.net.Network

class NetworkCallbackImpl(
   val onNetworkAvailable: () -> Unit,
   val onNetworkLost: () -> Unit
) : ConnectivityManager.NetworkCallback() {
   override fun onAvailable(network: Network) {
      super.onAvailable(network)
      onNetworkAvailable.invoke()
   }

   override fun onLost(network: Network) {
      super.onLost(network)
      onNetworkLost.invoke()
   }
}
