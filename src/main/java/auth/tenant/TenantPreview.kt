/*
 * Serializable data value carrying a tenant's display and URL fields.
 */
package auth.tenant

import java.io.Serializable

data class TenantPreview(
  val id: String,
  val displayName: String,
  val logoUrl: String,
  val baseUrl: String,
  val symbol :String,
) : Serializable
