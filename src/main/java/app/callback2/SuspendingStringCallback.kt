package app.callback2

import java.io.Serializable
import lookup.LookupResult

interface SuspendingStringCallback {
    suspend fun handle(value: String): Serializable

    /**
     * Both members suspend; lookup returns a LookupResult rather than a Serializable.
     */
    suspend fun lookup(value: String): LookupResult
}
