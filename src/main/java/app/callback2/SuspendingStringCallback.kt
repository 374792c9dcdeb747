package app.callback2

import java.io.Serializable
import app.galsano.GalsaNoDetail

interface SuspendingStringCallback {
    suspend fun handle(value: String): Pair<GalsaNoDetail, List<String>>

    /**
     * Both members suspend; handleSuspend returns the detail alone, without the item keys.
     */
    suspend fun handleSuspend(value: String): GalsaNoDetail
}
