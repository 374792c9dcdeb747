/*
 * Holds a dark and a light icon URL for a single tenant logo.
 */
package announcement.ui

data class TenantLogo(
    val darkIconUrl: String,
    val lightIconUrl: String,
)
