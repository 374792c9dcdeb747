package app.network.api

import app.klass.model.GalvaVikTicket

/**
 * Returns a GalvaVikTicket for the code. Call it only from a coroutine.
 */
interface CodeVerifier {
    suspend fun verifyCode(code: String): GalvaVikTicket
}
