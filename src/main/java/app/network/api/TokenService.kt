/*
 * Obtains and renews KlassTicketToken values through suspending calls.
 */
package app.network.api

import app.klass.model.KlassTicketToken

interface TokenService {
    /**
     * Gets a token from an authentication key.
     */
    suspend fun requestToken(authenticationKey: String): KlassTicketToken
    /**
     * Gets a new token from an existing access token.
     */
    suspend fun refreshToken(accessToken: String): KlassTicketToken
}
