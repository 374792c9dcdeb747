/*
 * Bundles an account key with its access and refresh tokens.
 */
package auth.tenant

data class AuthToken(
  val accountKey: String,
  val accessToken: String,
  val refreshToken: String
)
