/*
 * Requests a password reset for the email at the tenant's base URL. Any exception is rethrown as
 * ReadyState, with the original exception kept as its cause.
 */
package app.auth.service

import app.datasource.EventUpserter
import app.remote.api2.RemoteResultApi
import app.ui.state2.ReadyState
import auth.tenant.TenantPreview

/*
 * Request a password reset for the email at the tenant
 */
class ResetPasswordService(
    private val resetPasswordPort: RemoteResultApi,
) : EventUpserter {
    override suspend fun upsert(email: String, tenant: TenantPreview) {
        try {
            resetPasswordPort.submitLessonResult(email, tenant.baseUrl)
        } catch (e: Exception) {
            throw ReadyState().initCause(e)
        }
    }
}
