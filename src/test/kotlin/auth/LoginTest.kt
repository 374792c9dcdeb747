package auth

import app.login.email.InitializeLoginAccountCoroutine
import app.ui.event.RouteEvent
import com.melroren.qube.R
import com.melroren.qube.feature.login.email.viewmodel.LoginEmailViewModel
import com.melroren.qube.feature.login.login.LoginActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Login, re-login and password reset on the login form's view model, as the program's graph makes it. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val graph = AuthGraph()
    private val scope = MainScope()
    private val routes = mutableListOf<String>()

    @After fun tearDown() {
        scope.cancel()
        graph.close()
    }

    private fun string(id: Int) = graph.strings.getString(id)

    private fun loginViewModel() = graph.viewModel<LoginEmailViewModel>(LoginActivity::class.java)

    private fun logIn(email: String, password: String, tenant: String) {
        val vm = loginViewModel()
        vm.routeFlow.onEach { routes += it.route }.launchIn(scope)
        vm.onEmailChange(email)
        vm.onClickEmailSubmit()
        awaitValue { vm.tenantPreviews.value.takeIf { it.isNotEmpty() } ?: vm.selectedTenant.value }
        vm.tenantPreviews.value.firstOrNull { it.displayName == tenant }?.let(vm::onSelectTenant)
        awaitValue { vm.selectedTenant.value?.takeIf { it.displayName == tenant } }
        vm.onPasswordChange(password)
        val before = routes.size
        vm.onClickLogin()
        awaitValue { routes.size.takeIf { it > before } }
    }

    @Test fun `AUTH-5 e-mail login finds the e-mail's tenants and logs in two accounts, with the form's messages for an empty e-mail and a wrong password`() {
        val vm = loginViewModel()
        vm.onEmailChange("")
        assertEquals(string(R.string.textfield_email_empty_error), awaitValue { vm.emailError.value })
        vm.onEmailChange("learner@qube.test")
        vm.onClickEmailSubmit()
        assertEquals(listOf("Alpha Academy", "Beta School"), awaitValue { vm.tenantPreviews.value.takeIf { it.isNotEmpty() } }.map { it.displayName })
        vm.onSelectTenant(vm.tenantPreviews.value.first())
        vm.onPasswordChange("wrong-pass")
        vm.onClickLogin()
        assertEquals(string(R.string.textfield_password_miss_match_error), awaitValue { vm.passwordError.value })

        logIn("learner@qube.test", "learner-pass", "Alpha Academy")
        logIn("second@qube.test", "second-pass", "Alpha Academy")
        assertEquals(listOf("intro", "intro"), routes)
        val accounts = runBlocking { graph.accounts.getAccounts() }
        assertEquals(setOf("acc-a-learner", "acc-a-second"), accounts.map { it.key }.toSet())
        assertEquals("acc-a-second", accounts.single { it.isMain }.key)
        assertEquals("ACTIVE", runBlocking { graph.db.getFavoriteDao().findById("tenant-a")!!.status })
        runBlocking { assertFalse(graph.app.tokenProviderProvider.get().fetchUserId().isEmpty()) }
    }

    @Test fun `AUTH-6 re-login with an account key fills in its e-mail and tenant and asks only the password`() {
        logIn("learner@qube.test", "learner-pass", "Alpha Academy")
        logIn("second@qube.test", "second-pass", "Alpha Academy")
        for (key in listOf("acc-a-learner", "acc-a-second")) {
            val vm = loginViewModel()
            runBlocking { InitializeLoginAccountCoroutine(vm, key).invoke() }
            assertEquals(graph.server.state.accounts.single { it.key == key }.email, vm.emailState.value)
            assertEquals("tenant-a", vm.selectedTenant.value!!.id)
            assertEquals(true, awaitValue { vm.loginUiState.value.takeIf { it.label.isNotEmpty() } }.isVisible)
        }
    }

    @Test fun `AUTH-7 reset password mails the chosen tenant's link and says where it went`() {
        val vm = loginViewModel()
        val alerts = mutableListOf<String?>()
        vm.alertFlow.onEach { alerts += it.message }.launchIn(scope)
        for (email in listOf("learner@qube.test", "second@qube.test")) {
            vm.onEmailChange(email)
            vm.onClickEmailSubmit()
            awaitValue { vm.tenantPreviews.value.firstOrNull()?.also(vm::onSelectTenant) ?: vm.selectedTenant.value }
            vm.onClickResetPassword()
            awaitValue { alerts.lastOrNull()?.takeIf { email in it } }
            vm.onReturnEmailStep()
        }
        assertEquals(listOf("tenant-a" to "learner@qube.test", "tenant-a" to "second@qube.test"),
            graph.server.run.resetRequests.toList())
    }
}
