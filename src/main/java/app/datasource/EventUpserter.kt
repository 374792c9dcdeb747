/*
 * Suspending contract that upserts a user id for a given tenant.
 */
package app.datasource

import auth.tenant.TenantPreview

interface EventUpserter {
    suspend fun upsert(userId: String, tenant: TenantPreview)
}
