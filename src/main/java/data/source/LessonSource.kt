package data.source

import account.management.LoadSavedAccountsTask
import tenant.Tenant

interface LessonSource {
    suspend fun loadById(id: String): Tenant
    /**
     * Returns Any?, so callers must cast the result and handle null themselves.
     */
    fun observeById(id: String, task: LoadSavedAccountsTask): Any?
}
