/*
 * Going back to the email step clears the chosen tenant, the password and its error in the view
 * model.
 */
package app.login.email

import com.melroren.qube.feature.login.email.viewmodel.LoginEmailViewModel

class OnReturnEmailStepAction(private val viewModel: LoginEmailViewModel) {
    suspend operator fun invoke() {
        viewModel.selectedTenant.value = null
        viewModel.passwordState.value = ""
        viewModel.passwordError.value = null
    }
}
