package app.network.api

import java.io.Serializable

/**
 * Both results are typed only as Serializable, so callers need a cast.
 */
interface TokenService {
    suspend fun requestToken(authenticationKey: String): Serializable
    suspend fun refreshToken(accessToken: String): Serializable
}
