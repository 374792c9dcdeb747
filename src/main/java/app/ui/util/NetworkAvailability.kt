package app.ui.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/** Whether a Wi-Fi or cellular network is up, kept current through [ObserveNetworkState]. */
@Composable
fun rememberNetworkAvailable(): Boolean {
    val context = LocalContext.current
    val wifi = remember { mutableStateOf(hasTransport(context, NetworkCapabilities.TRANSPORT_WIFI)) }
    val cellular = remember { mutableStateOf(hasTransport(context, NetworkCapabilities.TRANSPORT_CELLULAR)) }
    ObserveNetworkState(
        onNetworkLost = { wifi.value = false },
        onNetworkAvailable = { wifi.value = true },
        onCellularLost = { cellular.value = false },
        onCellularAvailable = { cellular.value = true },
    )
    return wifi.value || cellular.value
}

private fun hasTransport(context: Context, transport: Int): Boolean {
    val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return false
    val network = connectivityManager.activeNetwork ?: return false
    return connectivityManager.getNetworkCapabilities(network)?.hasTransport(transport) == true
}
