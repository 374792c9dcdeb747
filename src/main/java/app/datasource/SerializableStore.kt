package app.datasource

import auth.tenant.TenantPreview

interface SerializableStore {
    /**
     * Returns the tenants the given e-mail may still log in to.
     */
    suspend fun load(userId: String): List<TenantPreview>
}
