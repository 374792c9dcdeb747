/*
 * Gson model of a tenant as the hub reports it. It becomes either a lightweight TenantPreview or,
 * once a ResponseSettingBundle is available, a full Tenant with status and features.
 */
package com.melroren.qube.data.network.retrofit.api.hub.response

import auth.tenant.TenantPreview
import com.google.gson.annotations.SerializedName
import com.melroren.qube.data.network.retrofit.api.setting.response.ResponseSettingBundle
import tenant.Tenant
import tenant.TenantStatus

data class ResponseTenant(
    @field:SerializedName("serviceName") val serviceName: String,
    @field:SerializedName("tenantId") val tenantId: String,
    @field:SerializedName("host") val host: String,
    @field:SerializedName("logo") val logo: String,
    @field:SerializedName("symbol") val symbol: String,
) {

    /**
     * Takes the logo from this response, whereas toTenant takes it from the setting bundle.
     */
    fun toTenantPreview() = TenantPreview(
        id = tenantId,
        displayName = serviceName,
        logoUrl = logo,
        baseUrl = host,
        symbol = symbol,
    )

    /**
     * The dark logo falls back to the regular bundle logo when logoDark is null.
     */
    fun toTenant(
        settingBundle: ResponseSettingBundle,
    ) = Tenant(
        id = tenantId,
        displayName = serviceName,
        logoUrl = settingBundle.logo.value,
        darkLogoUrl = settingBundle.logoDark?.value ?: settingBundle.logo.value,
        baseUrl = host,
        symbol = symbol,
        status = try {
            // A null status is treated as ACTIVE. A name with no matching TenantStatus constant
            // makes valueOf throw, and the catch turns that into ACTIVE as well.
            TenantStatus.valueOf(settingBundle.status ?: "ACTIVE")
        } catch (e: Exception) {
            TenantStatus.ACTIVE
        },
        feature = settingBundle.toFeature(),
    )
}
