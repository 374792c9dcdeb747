/*
 * Builds the email login screen from five state flows in a Hilt view model, recomposing whenever
 * any of them emits. The email and password fields, the submit and login buttons, the
 * reset-password link and the tenant picker are each shown or hidden by flags in that state. Click
 * and back callbacks come from the same state objects, so the view model decides what every action
 * does. When an email is passed in, the login flow is started once per distinct email value.
 */
package login.email.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.buttons.primaryButton
import colors.screenBackgroundColor
import com.melroren.qube.feature.login.email.viewmodel.LoginEmailViewModel
import app.login2.EmailTextField
import app.login2.PasswordTextField
import app.login2.ResetPasswordButton
import app.login2.TopBar
import app.alertdialog.RegisterEvent
import kotlinx.coroutines.launch
import tenant.LoginTenantPreviewListPane
import theme.defaultTheme

@Composable
fun LoginEmailScreen(
    modifier: Modifier = Modifier,
    email: String? = null,
) {
    val viewModel = hiltViewModel<LoginEmailViewModel>()
    viewModel.RegisterEvent()
    val emailUiState by viewModel.emailUiState.collectAsState()
    val tenantSelectionUiState by viewModel.tenantSelectionUiState.collectAsState()
    val submitUiState by viewModel.submitUiState.collectAsState()
    val loginButtonUiState by viewModel.loginButtonUiState.collectAsState()
    // Reads the current value directly instead of using a delegate. This still subscribes to the
    // flow, so a new login state recomposes the screen just like the delegated states above.
    val loginUiState = viewModel.loginUiState.collectAsState().value

    // Back presses are intercepted only while the back button is shown. If onBackPress is null,
    // the press is consumed and nothing happens.
    BackHandler(enabled = emailUiState.isVisibleBackButton) {
        emailUiState.onBackPress?.invoke()
    }

    // Starts the login flow when the screen is opened with a preset email
    LaunchedEffect(email) {
        if (email != null) {
            // The work runs in the view model's coroutineScope, not in the effect's own scope. Its
            // lifetime therefore follows that scope rather than this composable. Because the
            // effect is keyed on email, passing a different email starts the flow again, and a
            // null email starts nothing.
            viewModel.coroutineScope.launch {
                app.login.email.InitializeLoginAccountCoroutine(viewModel, email).invoke()
            }
        }
    }
    // The tenant picker appears whenever there is at least one loggable tenant preview. Its back
    // action selects null, which the view model receives through the same callback as a real
    // selection. It is emitted before the Box, as a sibling in the caller's layout.
    if (emailUiState.loggableTenantPreviews.isNotEmpty()) {
        LoginTenantPreviewListPane(
            loggableTenantPreviews = emailUiState.loggableTenantPreviews,
            onBackPress = { emailUiState.onSelectTenantPreview(null) },
            onSelectTenantPreview = emailUiState.onSelectTenantPreview,
        )
    }
    Box(
        modifier = modifier
            .background(screenBackgroundColor()),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .background(defaultTheme.current.getContainer()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TopBar(title = emailUiState.title, showBackButton = emailUiState.isVisibleBackButton)
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .widthIn(max = 600.dp)
                    .padding(bottom = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                ) {
                    // The email field is driven by the tenant-selection state and the password
                    // field by the login state. Each therefore updates independently of the email
                    // state.
                    EmailTextField(emailTextField = tenantSelectionUiState)
                    PasswordTextField(passwordTextField = loginUiState)
                }
                // Visibility is checked separately for the submit and login buttons, so either
                // one, both or neither may show. A null text becomes an empty label, and a null
                // onClick becomes a no-op.
                if (submitUiState.isVisible) {
                    Spacer(modifier = Modifier.height(8.dp))
                    ActionButton(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(),
                        text = submitUiState.text ?: "",
                        isEnabled = submitUiState.isEnabled,
                        onClick = submitUiState.onClick ?: {},
                        testTag = "button_email_submit",
                    )
                }
                if (loginButtonUiState.isVisible) {
                    Spacer(modifier = Modifier.height(8.dp))
                    ActionButton(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(),
                        text = loginButtonUiState.text ?: "",
                        isEnabled = loginButtonUiState.isEnabled,
                        onClick = loginButtonUiState.onClick ?: {},
                        testTag = "button_login",
                    )
                }
                // The reset link is aligned to the end edge inside a column whose children are
                // otherwise centred.
                if (emailUiState.isVisibleResetPassword) {
                    ResetPasswordButton(
                        modifier = Modifier
                            .align(Alignment.End)
                            .padding(top = 12.dp, end = 16.dp),
                        onClick = emailUiState.onClickResetPassword,
                    )
                }
            }
        }
    }

}
