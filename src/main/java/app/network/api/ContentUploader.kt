/*
 * Uploads content that a KlassTicketToken authorizes.
 */
package app.network.api

import app.klass.model.KlassTicketToken

interface ContentUploader {
    /**
     * Takes the token type that TokenService returns and yields an OnlineKlassRoom.
     */
    suspend fun upload(fileExtension: Long, contentType: String, token: KlassTicketToken): app.klass.model.OnlineKlassRoom
}
