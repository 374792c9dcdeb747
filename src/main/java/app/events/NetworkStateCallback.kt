/*
 * Reports network quality to Sentry whenever network capabilities change. Each change sets tags
 * for the estimated downstream and upstream bandwidth and for Wi-Fi signal strength. The
 * availability, loss and link-property callbacks do nothing. Every call writes the same tag keys,
 * so the Sentry scope holds only the latest values.
 */
package app.events

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.LinkProperties
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import io.sentry.Sentry
import uf.AppContext

class NetworkStateCallback(val context: AppContext) : ConnectivityManager.NetworkCallback() {
    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {}

    override fun onAvailable(network: Network) {}

    override fun onLost(network: Network) {}
    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        val maxDownstreamNetworkInfo = networkCapabilities.linkDownstreamBandwidthKbps
        val maxUpstreamNetworkInfo = networkCapabilities.linkUpstreamBandwidthKbps
        // The bandwidth figures are platform estimates in kilobits per second, turned into strings
        // because setTag takes text.
        Sentry.setTag("linkDownstreamBandwidthKbps", maxDownstreamNetworkInfo.toString())
        Sentry.setTag("linkUpstreamBandwidthKbps", maxUpstreamNetworkInfo.toString())
        // From S, transportInfo holds a WifiInfo only for Wi-Fi networks; other transports log
        // rssi as not supported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (networkCapabilities.transportInfo is WifiInfo) {
                // transportInfo is read again and cast explicitly, because the result of a Java
                // getter cannot be smart-cast.
                val wifiInfo = networkCapabilities.transportInfo as WifiInfo
                Sentry.setTag("rssi", wifiInfo.rssi.toString())
            } else {
                Sentry.setTag("rssi", "not supported")
            }
        } else {
            try {
                // Before S, the rssi comes from the device's current Wi-Fi connection, whatever
                // transport this network uses. Any exception on this path is tagged as not
                // supported.
                val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiManager.connectionInfo
                Sentry.setTag("rssi", wifiInfo.rssi.toString())
            } catch (e: Exception) {
                Sentry.setTag("rssi", "not supported")
            }
        }
        super.onCapabilitiesChanged(network, networkCapabilities)
    }
}
