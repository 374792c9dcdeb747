package auth

import androidx.compose.ui.semantics.SemanticsProperties
import com.melroren.qube.R
import com.melroren.qube.feature.login.login.LoginActivity
import com.melroren.qube.feature.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.Launcher
import stubs.server.QubeServer

/** Login, re-login and password reset on the login screen, the app started from the launcher. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest {
    private val server = QubeServer.start()
    private val app = Launcher()
    private val graph = app.graph
    private val accounts get() = graph.accountLocalRepositoryProvider.get()
    private val wrongPassword = app.string(R.string.textfield_password_miss_match_error)

    init { server.state.hub.announcements.clear() }

    @After fun tearDown() {
        app.close()
        server.close()
    }

    @Test fun `AUTH-5 e-mail login picks the e-mail's tenant and logs in two accounts, with the form's messages for an empty e-mail and a wrong password`() {
        val login = app.start()
        assertTrue(login is LoginActivity)
        app.type(login, "l")
        app.type(login, "")
        app.await(login, app.string(R.string.textfield_email_empty_error))
        app.fillLogin(login, "learner@qube.test", "wrong-pass", "Alpha Academy")
        app.await(login, wrongPassword)
        app.typeLast(login, "learner-pass")
        app.tap(login, "button_login")
        val main = app.follow(login)
        assertTrue(main is MainActivity)

        // Adding an account: My page's account management, its add-account button opens the login screen over the main one.
        app.tap(main, app.string(R.string.bottom_navigation_mypage))
        app.tap(main, app.string(R.string.list_item_account_management_primary))
        val add = app.string(R.string.button_add_account)
        app.await(main, add)
        // A finger's tap on a disabled button does nothing: the button is enabled.
        assertFalse(app.clickable(main, add)!!.config.contains(SemanticsProperties.Disabled))
        app.tap(main, add)
        val second = app.follow(main)
        assertTrue(second is LoginActivity)
        app.fillLogin(second, "second@qube.test", "second-pass")
        assertTrue(app.follow(second) is MainActivity)
        val saved = runBlocking { accounts.getAccounts() }
        assertEquals(setOf("acc-a-learner", "acc-a-second"), saved.map { it.key }.toSet())
        assertEquals("acc-a-second", saved.single { it.isMain }.key)
    }

    @Test fun `AUTH-6 an account whose session ended logs in again with its e-mail filled in, asking only the password`() {
        graph.logIn()
        graph.logIn("second@qube.test", "second-pass")
        val tokens = graph.tokenDaoProvider.get()
        for ((key, email) in listOf("acc-a-second" to "second@qube.test", "acc-a-learner" to "learner@qube.test")) {
            runBlocking {
                graph.changeAccountUseCaseProvider.get().refreshSession(key)
                tokens.updateStatus(key, "rejected", "rejected")
            }
            // As the app's restart clears its task, the screens of the previous round go first.
            app.close()
            app.controllers.clear()
            val login = app.start()
            assertTrue(login is LoginActivity)
            app.await(login, email)
            app.typeLast(login, "wrong-pass")
            app.tap(login, "button_login")
            app.await(login, wrongPassword)
            app.typeLast(login, server.state.accounts.single { it.key == key }.password!!)
            app.tap(login, "button_login")
            assertTrue(app.follow(login) is MainActivity)
            assertTrue(runBlocking { tokens.findById(key)!!.accessToken } != "rejected")
        }
    }

    @Test fun `AUTH-7 reset password mails the chosen tenant's link and says where it went, an unknown e-mail finds no tenant`() {
        val login = app.start()
        app.type(login, "nobody@qube.test")
        app.tap(login, "button_email_submit")
        app.await(login, app.string(R.string.textfield_email_tenant_not_found_error))
        for ((email, tenant) in listOf("learner@qube.test" to "Alpha Academy", "second@qube.test" to null)) {
            app.type(login, email)
            app.tap(login, "button_email_submit")
            if (tenant != null) app.pickTenant(login, tenant)
            app.tap(login, app.string(R.string.button_reset_password))
            app.await(login, app.string(R.string.dialog_reset_password_message, email))
            app.tap(login, app.string(R.string.button_ok))
            (login as LoginActivity).onBackPressedDispatcher.onBackPressed()
            app.settle(500)
        }
        assertEquals(listOf("tenant-a" to "learner@qube.test", "tenant-a" to "second@qube.test"), server.run.resetRequests.toList())
    }
}
