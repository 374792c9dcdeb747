/*
 * Groups an account key with its access and refresh token strings.
 */
package app.offline.dto

data class TokenDto(
    @JvmField val accountKey: String,
    @JvmField val accessToken: String,
    @JvmField val refreshToken: String,
)
