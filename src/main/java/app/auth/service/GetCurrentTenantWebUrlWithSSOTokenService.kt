/*
 * Builds the current tenant's mobile-app SSO address, appending a session id fetched from the
 * remote session API as the token query parameter.
 */
package app.auth.service

import app.datasource.StringSource
import app.remote.api2.RemoteSessionApi
import tenant.logic.GetCurrentTenantLogic

class GetCurrentTenantWebUrlWithSSOTokenService(
    private val tenantRepository: GetCurrentTenantLogic,
    private val authPort: RemoteSessionApi
) : StringSource {
    override suspend
    fun get() : String {
        val tenant = tenantRepository.getCurrentTenant()
        val token = authPort.fetchSessionId()

        return "https://${tenant.baseUrl}/app/sso/mobile-app?token=${token}"
    }
}
