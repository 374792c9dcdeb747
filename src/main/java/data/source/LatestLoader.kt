/*
 * Suspending contract that produces a single Tenant without any arguments.
 */
package data.source

import tenant.Tenant

interface LatestLoader {
    suspend fun load(): Tenant
}
