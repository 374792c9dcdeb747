package callback

import auth.tenant.TenantPreview

interface ResultCallback {
    /**
     * Implementations may suspend; the value is the e-mail whose loggable tenants are listed.
     */
    suspend fun onResult(value : String): List<TenantPreview>
}
