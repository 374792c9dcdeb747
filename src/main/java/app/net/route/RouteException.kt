/*
 * Keeps the first connect failure as the cause and tracks the latest one separately.
 */
package app.net.route

import java.io.IOException

class RouteException(
    @get:JvmName("getFirstConnectException") val firstConnectException: IOException,
) : RuntimeException(firstConnectException) {

    var lastConnectException: IOException = firstConnectException
}
