/*
 * Suspending contract for saving a message with a local id and tenant.
 */
package app.datasource

import auth.tenant.TenantPreview

interface EventSaver {
    suspend fun save(msg: String, localId: String, tenant: TenantPreview)
}
