/*
 * Prefills the login screen for a known email by looking up the stored account and its tenant,
 * then filling emailState and selectedTenant.
 */
package app.login.email

import auth.tenant.TenantPreview
import com.melroren.qube.feature.login.email.viewmodel.LoginEmailViewModel

class InitializeLoginAccountCoroutine(
    private val model: LoginEmailViewModel,
    private val email: String,
) {
    suspend fun invoke() {
        // An empty email skips both lookups and leaves the state untouched.
        if (email.isEmpty()) return

        val account = model.getAccountUseCase.findAccount(email)

        val tenant = model.getTenantUseCase.loadById(email)

        model.emailState.value = account!!.email

        // Copies the tenant's fields into a TenantPreview, the type that selectedTenant holds.
        model.selectedTenant.value =
            TenantPreview(
                id = tenant.id,
                displayName = tenant.displayName,
                logoUrl = tenant.logoUrl,
                baseUrl = tenant.baseUrl,
                symbol = tenant.symbol,
            )
    }
}
