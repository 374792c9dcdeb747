/*
 * Exchanges a code for a KlassRoomTicket.
 */
package app.network.api

import app.klass.model.KlassRoomTicket

interface CodeVerifier {
    /**
     * Suspends, and the ticket comes back as the result.
     */
    suspend fun verifyCode(code: String): KlassRoomTicket
}
