package flows

import app.login.EmailLoginUiState
import app.uimodel.ButtonUiModel
import app.uimodel.TextFieldUiModel
import auth.tenant.TenantPreview
import com.melroren.qube.R
import com.melroren.qube.feature.login.email.viewmodel.LoginEmailViewModel
import kotlinx.coroutines.yield

// The login form's parts, each built from the view model's states: the e-mail step shows the
// e-mail field and its submit button; once a tenant is chosen, the password field, the login
// button, the back button and the reset-password link.

/** The header: the chosen tenant's name as title (else the login title), and the tenant list. */
fun EmailHeaderFlow(
    viewModel: LoginEmailViewModel,
    onReturnEmailStep: () -> Unit,
    onHelpClick: () -> Unit,
    onTenantSelect: (TenantPreview?) -> Unit,
): suspend (TenantPreview?, Boolean, List<TenantPreview>) -> EmailLoginUiState = { tenant, isSubmitting, previews ->
    yield()
    EmailLoginUiState(
        title = tenant?.displayName ?: viewModel.getString2(R.string.toolbar_login),
        onBackPress = if (tenant != null) onReturnEmailStep else null,
        loggableTenantPreviews = previews,
        isVisibleResetPassword = tenant != null && !isSubmitting,
        isVisibleBackButton = tenant != null,
        onSelectTenantPreview = onTenantSelect,
        onClickResetPassword = onHelpClick,
    )
}

/** The e-mail field: editable until a tenant is chosen or while a lookup runs. */
fun EmailTextFieldFlow(
    viewModel: LoginEmailViewModel,
    onValueChange: (String) -> Unit,
    onSubmit: () -> Unit,
): suspend (String, String?, TenantPreview?, Boolean) -> TextFieldUiModel = { email, error, tenant, isLoading ->
    yield()
    TextFieldUiModel(
        value = email,
        isVisible = true,
        onValueChange = onValueChange,
        onClickDone = onSubmit,
        isEnabled = tenant == null && !isLoading,
        isClickable = tenant == null,
        label = viewModel.getString2(R.string.textfield_email_label),
        errorText = error,
        isError = error != null,
        onImeAction = onSubmit,
    )
}

/** The e-mail step's button: looks up the tenants of a valid e-mail. */
fun SubmitButtonFlow(
    viewModel: LoginEmailViewModel,
    onEmailSubmit: () -> Unit,
): suspend (String, String?, Boolean, TenantPreview?) -> ButtonUiModel = { email, error, isLoading, tenant ->
    yield()
    ButtonUiModel(
        text = viewModel.getString2(R.string.button_select_tenant),
        isVisible = tenant == null,
        isEnabled = email.isNotEmpty() && error == null && !isLoading,
        onClick = onEmailSubmit,
    )
}

/** The password step's button: logs in with the typed password. */
fun LoginButtonFlow(
    viewModel: LoginEmailViewModel,
    onLogin: () -> Unit,
): suspend (String, String?, Boolean, TenantPreview?) -> ButtonUiModel = { password, error, isLoading, tenant ->
    yield()
    ButtonUiModel(
        text = viewModel.getString2(R.string.button_login),
        isVisible = tenant != null,
        isEnabled = password.isNotEmpty() && error == null && !isLoading,
        onClick = onLogin,
    )
}

/** The password field: shown once a tenant is chosen. */
fun PasswordTextFieldFlow(
    viewModel: LoginEmailViewModel,
    onValueChange: (String) -> Unit,
    onSubmit: () -> Unit,
): suspend (String, String?, TenantPreview?, Boolean) -> TextFieldUiModel = { password, error, tenant, isLoading ->
    yield()
    TextFieldUiModel(
        value = password,
        isVisible = tenant != null,
        onValueChange = onValueChange,
        onClickDone = onSubmit,
        isEnabled = !isLoading,
        isClickable = true,
        label = viewModel.getString2(R.string.textfield_password_label),
        errorText = error,
        isError = error != null,
        onImeAction = onSubmit,
    )
}
