/*
 * Serializable pair of access and refresh token strings.
 */
package app.klass.model

import java.io.Serializable

data class KlassTicketToken(val accessToken: String, val refreshToken: String) : Serializable
