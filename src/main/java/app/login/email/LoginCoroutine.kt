/*
 * Logs in with the current email, password and selected tenant, raising a loading flag during the
 * call, then routes to the intro screen.
 */
package app.login.email

import com.melroren.qube.feature.login.email.viewmodel.LoginEmailViewModel

class LoginCoroutine(
    private val model: LoginEmailViewModel,
) {
    suspend fun invoke() {
        try {
            model.isLoading.value = true

            model.loginUseCase.save(
                email = model.emailState.value,
                password = model.passwordState.value,
                tenant = requireNotNull(model.selectedTenant.value),
            )
        } finally {
            // This runs in finally, so a failed call still clears the loading flag. The failure
            // then propagates and skips routing.
            model.isLoading.value = false
        }

        model.route("intro", emptyMap())
    }
}
