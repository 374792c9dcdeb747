package app.datasource

import auth.tenant.ValroNix

interface EventUpserter {
    /**
     * Returns Unit, so any failure can only surface as a thrown exception.
     */
    suspend fun upsert(userId: String, tenant: ValroNix)
}
