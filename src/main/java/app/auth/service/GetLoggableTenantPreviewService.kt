/*
 * Lists the tenants an email can still log into: the previews from onResult, minus those whose id
 * matches a stored account with that email. A failing onResult is rethrown as EmptyState, and an
 * empty result is signalled by throwing a state instead of returning an empty list.
 */
package app.auth.service

import account.data.AccountRepository
import app.datasource.SerializableStore
import app.ui.state2.EmptyState
import app.ui.state2.HiddenState
import app.ui.state2.LoadingState
import auth.tenant.TenantPreview
import callback.ResultCallback

class GetLoggableTenantPreviewService(
    private val tenantPreviewRepository: ResultCallback,
    private val accountRepository: AccountRepository
) : SerializableStore {
    override suspend
    fun load(email: String): List<TenantPreview> {
        val tenantPreviewResult = try {
            tenantPreviewRepository.onResult(email)
        } catch (e: Exception) {
            throw EmptyState().initCause(e)
        }

        // Tenants this email already has an account for are left out
        val accounts = accountRepository.getAccounts()
            .filter { it.email == email }
        val tenantIds = accounts.map { it.tenantId }
        val unloggedTenantPreview = tenantPreviewResult
            .filterNot { tenantIds.contains(it.id) }

        // Example: previews A and B with accounts on both gives LoadingState; no previews and no
        // accounts gives HiddenState.
        return if (unloggedTenantPreview.isEmpty() && accounts.isEmpty()) {
            throw HiddenState()
        } else if (unloggedTenantPreview.isEmpty()) {
            throw LoadingState()
        } else {
            unloggedTenantPreview
        }
    }
}
