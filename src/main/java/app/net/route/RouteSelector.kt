/*
 * Builds the ordered list of proxies to try for an address and tracks progress through that list.
 * The proxy list is resolved during construction, with eventListener called before and after.
 * hasNext stays true while untried proxies remain or routes are held in postponedRoutes.
 */
package app.net.route

import e20.c_2
import r20.a_2
import r20.d_2
import r20.m_2
import r20.q_2
import s20.b_2
import app.net.route.e_2
import java.net.InetSocketAddress
import java.net.Proxy

class RouteSelector(
    val address: a_2,
    val routeDatabase: f1.e0_2,
    call: e_2,
    val eventListener: m_2,
) {
    val call: d_2 = call

    var proxies: List<Proxy> = emptyList()
    var inetSocketAddresses: List<InetSocketAddress> = emptyList()

    val postponedRoutes = ArrayList<r20.e0_2>()

    init {
        resetNextProxy(address.i, address.g)
    }

    operator fun hasNext(): Boolean {
        return hasNextProxy() || postponedRoutes.isNotEmpty()
    }

    var nextProxyIndex = 0

    private fun hasNextProxy(): Boolean = nextProxyIndex < proxies.size

    internal class RouteSelection(
        val routes: List<r20.e0_2>,
    ) {
        var nextRouteIndex = 0

        operator fun hasNext(): Boolean = nextRouteIndex < routes.size
    }

    private fun resetNextProxy(url: q_2, proxy: Proxy?) {
        eventListener.o(call, url)

        // An explicit proxy on the address is the only one used. Otherwise the selector in
        // address.h is asked, and a null or empty answer falls back to a direct connection.
        proxies = if (proxy != null) {
            c_2.N(proxy)
        } else {
            val uri = url.g()
            // Without a host there is nothing to ask the proxy selector about.
            if (uri.host == null) {
                b_2.l(arrayOf(Proxy.NO_PROXY))
            } else {
                val proxiesOrNull = address.h.select(uri)
                if (proxiesOrNull != null && proxiesOrNull.isNotEmpty()) {
                    b_2.x(proxiesOrNull)
                } else {
                    b_2.l(arrayOf(Proxy.NO_PROXY))
                }
            }
        }
        // The index goes back to zero so that iteration starts at the first entry of the new list.
        nextProxyIndex = 0
        eventListener.n(call, url, proxies)
    }
}
