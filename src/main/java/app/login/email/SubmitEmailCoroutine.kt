/*
 * Loads the tenants the current email can log in to and picks the next step by their count. With
 * one tenant, that tenant is selected at once; with several, they are offered as a choice; with
 * none, nothing changes.
 */
package app.login.email

import com.melroren.qube.feature.login.email.viewmodel.LoginEmailViewModel
import kotlinx.coroutines.launch

class SubmitEmailCoroutine(
    private val model: LoginEmailViewModel,
) {
    suspend fun invoke() {
        val previews =
            try {
                model.isLoading.value = true
                model.loggableTenantPreviewUseCase.load(model.emailState.value)
            } finally {
                model.isLoading.value = false
            }

        if (previews.isNotEmpty()) {
            if (previews.size == 1) {
                val tenant =
                    previews.first()
                // Selection runs in its own coroutine on the view model scope, not inside this
                // call, so this call can return before the selection finishes.
                model.viewModelScope.launch {
                    OnSelectTenantAction(model, tenant).invoke()
                }
            } else {
                model.tenantPreviews.value = previews
            }
        }
    }
}
