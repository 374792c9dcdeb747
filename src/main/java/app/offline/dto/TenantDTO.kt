package app.offline.dto

import ge.r_2
import tenant.Tenant
import tenant.TenantStatus

data class TenantDTO(
    val key: String,
    val displayName: String,
    val logoUrl: String,
    val logoDarkUrl: String,
    val baseUrl: String,
    val symbol: String?,
    val status: String,
    val feature: r_2,
) {
    fun toTenant(): Tenant {
        val id = key
        val name = displayName
        val logoUrl = logoUrl
        // An empty dark logo URL falls back to the light logo URL.
        val logoDarkUrl = logoDarkUrl.ifEmpty { logoUrl }
        val baseUrl = baseUrl
        // A null symbol falls back to the light logo URL.
        val symbol = symbol ?: logoUrl

        // Unknown status values fall back to ACTIVE
        val status = try {
            // valueOf needs the exact constant name, so a value in a different letter case also
            // ends up ACTIVE.
            TenantStatus.valueOf(status)
        } catch (throwable: Exception) {
            TenantStatus.ACTIVE
        }
        // Each flag is read only when the guard call on its key returns true; otherwise it stays
        // false.
        val feature = Tenant.Feature(
            useQnA = if (feature.u("useQnA")) feature.s("useQnA").a() else false,
            useAnnouncement = if (feature.u("useAnnouncement")) feature.s("useAnnouncement").a() else false,
            useQRCheckIn = if (feature.u("useQRCheckIn")) feature.s("useQRCheckIn").a() else false,
            useCourse = if (feature.u("useCourse")) feature.s("useCourse").a() else false,
            useMobileApp = if (feature.u("useMobileApp")) feature.s("useMobileApp").a() else false,
        )

        return Tenant(
            id = id,
            name = name,
            displayLogoUrl = logoUrl,
            displayLogoDarkUrl = logoDarkUrl,
            baseUrl = baseUrl,
            symbol = symbol,
            status = status,
            feature = feature
        )
    }
}
