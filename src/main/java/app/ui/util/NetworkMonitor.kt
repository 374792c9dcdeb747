/*
 * Registers separate Wi-Fi and cellular network callbacks while the calling composable stays in
 * the composition, routing availability and loss events to the four lambdas and unregistering both
 * when it leaves.
 */
package app.ui.util

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

@Composable
fun ObserveNetworkState(
   onNetworkLost: () -> Unit = DefaultNetworkLostAction,
   onNetworkAvailable: () -> Unit = DefaultNetworkAction,
   onCellularLost: () -> Unit = DefaultCellularLostAction,
   onCellularAvailable: () -> Unit = DefaultCellularAction
) {
   val context = LocalContext.current
   // Keyed on Unit, so registration happens once and later recompositions with new lambdas keep
   // the originally captured ones.
   DisposableEffect(Unit) {
      val wifiCallback = NetworkCallbackImpl(
         onNetworkAvailable = onNetworkAvailable,
         onNetworkLost = onNetworkLost
      )
      val cellularCallback = NetworkCallbackImpl(
         onNetworkAvailable = onCellularAvailable,
         onNetworkLost = onCellularLost
      )
      // The non-null assertion throws if the service is unavailable.
      val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
      connectivityManager.registerNetworkCallback(
         NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), wifiCallback
      )
      connectivityManager.registerNetworkCallback(
         NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build(), cellularCallback
      )
      val disposable = NetworkCallbackDisposable(
         connectivityManager = connectivityManager, wifiCallback = wifiCallback, cellularCallback = cellularCallback
      )
      // Unregistering here stops the system from calling lambdas of a composable that has left the
      // composition.
      onDispose {
         disposable.dispose()
      }

   }

}
