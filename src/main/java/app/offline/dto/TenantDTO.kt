/*
 * Converts a tenant record, whose features arrive as a Gson JsonObject, into the Tenant model,
 * copying most fields as they are and filling defaults where the record is empty, null or
 * unrecognised.
 */
package app.offline.dto

import com.google.gson.JsonObject
import tenant.Tenant
import tenant.TenantStatus

data class TenantDto(
    @JvmField val key: String,
    @JvmField val displayName: String,
    @JvmField val logoUrl: String,
    @JvmField val logoDarkUrl: String,
    @JvmField val baseUrl: String,
    @JvmField val symbol: String?,
    @JvmField val status: String,
    @JvmField val feature: JsonObject,
) {
    fun toTenant(): Tenant {
        val id = key
        val name = displayName
        val logoUrl = logoUrl
        // An empty dark logo falls back to the regular logoUrl.
        val logoDarkUrl = logoDarkUrl.ifEmpty { logoUrl }
        val baseUrl = baseUrl
        // A null symbol also takes logoUrl.
        val symbol = symbol ?: logoUrl

        // Unknown status values fall back to ACTIVE
        val status = try {
            // valueOf needs the exact constant name, so e.g. a lowercase value also lands on
            // ACTIVE.
            TenantStatus.valueOf(status)
        } catch (throwable: Exception) {
            TenantStatus.ACTIVE
        }
        // Each flag is false when its key is missing; otherwise the stored value is read with
        // asBoolean.
        val feature = Tenant.Feature(
            useQnA = if (feature.has("useQnA")) feature.get("useQnA").asBoolean else false,
            useAnnouncement = if (feature.has("useAnnouncement")) feature.get("useAnnouncement").asBoolean else false,
            useQRCheckIn = if (feature.has("useQRCheckIn")) feature.get("useQRCheckIn").asBoolean else false,
            useCourse = if (feature.has("useCourse")) feature.get("useCourse").asBoolean else false,
            useMobileApp = if (feature.has("useMobileApp")) feature.get("useMobileApp").asBoolean else false,
        )

        return Tenant(
            id = id,
            displayName = name,
            logoUrl = logoUrl,
            darkLogoUrl = logoDarkUrl,
            baseUrl = baseUrl,
            symbol = symbol,
            status = status,
            feature = feature
        )
    }
}
