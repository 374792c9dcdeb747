/*
 * Two suspending calls, each returning a Tenant for a given id.
 */
package data.source

import tenant.Tenant

interface LessonSource {
    suspend fun loadById(id: String): Tenant
    suspend fun observeById(id: String): Tenant
}
