package app.offline.dto

/**
 * Holds the access and refresh tokens issued for the account named by accountKey.
 */
data class TokenDTO(
    val accountKey: String,
    val accessToken: String,
    val refreshToken: String,
)
