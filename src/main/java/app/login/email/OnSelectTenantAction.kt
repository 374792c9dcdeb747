/*
 * Picking a tenant stores it, possibly null, as the selected one in the view model and empties the
 * list of tenant previews.
 */
package app.login.email

import auth.tenant.TenantPreview
import com.melroren.qube.feature.login.email.viewmodel.LoginEmailViewModel

/** 선택한 테넌트를 설정한다 */
class OnSelectTenantAction(
    private val viewModel: LoginEmailViewModel,
    private val tenant: TenantPreview?
) {
    suspend operator fun invoke() {
        viewModel.tenantPreviews.value = emptyList()
        viewModel.selectedTenant.value = tenant
    }
}
