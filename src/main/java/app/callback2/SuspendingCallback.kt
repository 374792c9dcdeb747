package app.callback2

import java.io.Serializable

interface SuspendingCallback {
    /**
     * Takes no input; the result must still be Serializable.
     */
    suspend fun handle(): Serializable
}
