/*
 * Holds both callbacks registered by ObserveNetworkState, so a single dispose call unregisters
 * Wi-Fi and cellular from the same ConnectivityManager.
 */
package app.ui.util

import android.net.ConnectivityManager

class NetworkCallbackDisposable(
   private val connectivityManager: ConnectivityManager,
   private val wifiCallback: NetworkCallbackImpl,
   private val cellularCallback: NetworkCallbackImpl
) {


   fun dispose() {
      with(connectivityManager) {
         unregisterNetworkCallback(wifiCallback)
         unregisterNetworkCallback(cellularCallback)
      }
   }
}
