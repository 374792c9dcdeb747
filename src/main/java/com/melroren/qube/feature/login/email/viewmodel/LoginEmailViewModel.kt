/*
 * Holds the state of an e-mail and password login screen in mutable state flows and turns it into
 * five UI models. Each UI flow combines four of those flows with an object passed where combine
 * takes its transform. That object gets this view model and callbacks into the event methods
 * below. Each event method launches a separate step object in viewModelScope that is handed this
 * view model, so the steps read and write the shared flows directly. Methods marked with
 * ExceptionHandlerMethod turn the exception types they name into field errors or snackbar
 * messages.
 */
package com.melroren.qube.feature.login.email.viewmodel

import app.login.EmailLoginUiState
import app.login.email.EmailChangeCoroutine
import flows.EmailHeaderFlow
import flows.EmailTextFieldFlow
import flows.LoginButtonFlow
import app.login.email.LoginCoroutine
import app.login.email.OnReturnEmailStepAction
import app.login.email.OnSelectTenantAction
import app.login.email.PasswordChangeCoroutine
import flows.PasswordTextFieldFlow
import app.login.email.ResetPasswordCoroutine
import flows.SubmitButtonFlow
import app.login.email.SubmitEmailCoroutine
import app.session.AccountRepository
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import app.datasource.EventSaver
import app.datasource.EventUpserter
import app.datasource.SerializableStore
import app.ui.state2.LoadingState as AlreadyLoggedInException
import app.ui.state2.HiddenState as CannotFindTenantException
import app.ui.state2.EmptyState
import app.ui.state2.ReadyState
import app.uimodel.ButtonUiModel
import app.uimodel.TextFieldUiModel
import auth.tenant.TenantPreview
import data.source.LessonSource
import androidx.lifecycle.SavedStateHandle as NavigationBarPadding
import androidx.navigation.NavController as Navigator
import com.melroren.qube.R
import android.util.Patterns
import app.error.model.EmptyModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import validation.EmptyEmailModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import login.error.AdminRightsException
import login.error.AuthException
import login.error.PasswordNotSetException
import login.error.UnknownLoginException
import login.error.WrongPasswordException
import java.net.UnknownHostException

/**
 * The constructor values and state flows are all public, and every step and flow object that
 * receives this view model can reach them. savedStateHandle and navigator may be null, so whoever
 * uses them must handle their absence.
 */
class LoginEmailViewModel(
    val savedStateHandle: NavigationBarPadding?,
    val navigator: Navigator?,
    val getLoggableTenantPreviewUseCase: SerializableStore,
    val resetPasswordUseCase: EventUpserter,
    val getTenantUseCase: LessonSource,
    val getAccountUseCase: AccountRepository,
    val loginUseCase: EventSaver
) : BaseViewModel() {
    /**
     * These flows must stay declared above the combined flows. Property initializers run in order,
     * so moving them below would hand combine uninitialized fields.
     */
    val emailState = MutableStateFlow("")
    /**
     * emailError and passwordError start as null, and the error handlers below put message text in
     * them.
     */
    val emailError = MutableStateFlow<String?>(null)
    val passwordState = MutableStateFlow("")
    val passwordError = MutableStateFlow<String?>(null)
    /**
     * The selected tenant starts null and feeds all five UI flows, so any change to it rebuilds
     * every model.
     */
    val selectedTenant = MutableStateFlow<TenantPreview?>(null)
    /**
     * isLoading feeds four of the UI flows (all but emailUiState), while isSubmitting feeds only
     * emailUiState.
     */
    val isLoading = MutableStateFlow(false)
    val isSubmitting = MutableStateFlow(false)
    /**
     * Starts empty and is read only by emailUiState.
     */
    val tenantPreviews = MutableStateFlow<List<TenantPreview>>(emptyList())

    /**
     * combine emits once every source has a value, which state flows always have.
     * SharingStarted.Eagerly starts collecting at construction, so EmailLoginUiState.empty is
     * visible only until the first combined value.
     */
    val emailUiState = combine(
        selectedTenant,
        isSubmitting, tenantPreviews,
        EmailHeaderFlow(
            viewModel = this,
            onReturnEmailStep = { onReturnEmailStep() },
            onHelpClick = { onClickResetPassword() },
            onTenantSelect = { onSelectTenant(it) }
        )
    ).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        EmailLoginUiState.empty
    )
    val tenantSelectionUiState = combine(
        emailState,
        emailError,
        selectedTenant, isLoading,
        EmailTextFieldFlow(
            viewModel = this,
            onValueChange = { onEmailChange(it) },
            onSubmit = { onClickEmailSubmit() }
        )
    ).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        TextFieldUiModel.Default
    )
    val submitUiState = combine(
        emailState,
        emailError,
        isLoading,
        selectedTenant,
        SubmitButtonFlow(viewModel = this, onEmailSubmit = { onClickEmailSubmit() })
    ).stateIn(
        viewModelScope, SharingStarted.Eagerly, ButtonUiModel.Default
    )
    /**
     * Until the first combined value arrives, the button model is hidden but enabled.
     */
    val loginButtonUiState =
        combine(
            passwordState,
            passwordError,
            isLoading,
            selectedTenant,
            LoginButtonFlow(this, { onClickLogin() })
        ).stateIn(viewModelScope, SharingStarted.Eagerly, ButtonUiModel("", isVisible = false, isEnabled = true, null))

    /**
     * The password field starts hidden, as a copy of the default model with isVisible set to
     * false.
     */
    val loginUiState =
        combine(
            passwordState,
            passwordError,
            selectedTenant, isLoading,
            PasswordTextFieldFlow(
                viewModel = this,
                onValueChange = { onPasswordChange(it) },
                onSubmit = { onClickLogin() }
            )
        ).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            TextFieldUiModel.Default.copy(isVisible = false)
        )

    /**
     * Each event method returns at once and the launched step runs later. Nothing here cancels or
     * orders an earlier run that is still in progress.
     */
    fun onReturnEmailStep() {
        viewModelScope.launch { OnReturnEmailStepAction(this@LoginEmailViewModel)() }
    }

    fun onClickResetPassword() {
        viewModelScope.launch { ResetPasswordCoroutine(this@LoginEmailViewModel).invoke() }
    }

    fun onSelectTenant(tenantPreview: TenantPreview?) {
        viewModelScope.launch { OnSelectTenantAction(this@LoginEmailViewModel, tenantPreview)() }
    }

    fun onClickEmailSubmit() {
        viewModelScope.launch { SubmitEmailCoroutine(this@LoginEmailViewModel).invoke() }
    }

    fun onEmailChange(email: String) {
        viewModelScope.launch { EmailChangeCoroutine(this@LoginEmailViewModel, email).invoke() }
    }

    fun onClickLogin() {
        viewModelScope.launch { LoginCoroutine(this@LoginEmailViewModel).invoke() }
    }

    fun onPasswordChange(password: String) {
        viewModelScope.launch { PasswordChangeCoroutine(this@LoginEmailViewModel, password).invoke() }
    }

    @ExceptionHandlerMethod(throwable = AuthException::class)
    fun loginErrorHandler(throwable: AuthException) {
        // when is used as a statement here, so any AuthException subtype not listed below is
        // ignored by this handler.
        when (throwable) {
            is WrongPasswordException -> {
                passwordError.value = getString2(R.string.textfield_password_miss_match_error)
            }

            is PasswordNotSetException -> {
                passwordError.value = getString2(R.string.textfield_password_not_set_error)
            }
            is AdminRightsException -> {
                passwordError .value = "관리자 권한이 없습니다"
            }
            is UnknownLoginException -> {
                // Only this branch clears isLoading; the three field-error branches leave it
                // unchanged.
                isLoading.value = false
                // The cause picks the message: an UnknownHostException gets the network-error
                // text. Any other cause, including a null one, gets the unknown-error text.
                if (throwable.cause is UnknownHostException) {
                    showMessage(getString2(R.string.snackbar_network_error))
                } else {
                    showMessage(getString2(R.string.snackbar_unknown_error))
                }
            }
        }
    }

    @ExceptionHandlerMethod(throwable = ReadyState::class)
    fun resetPasswordErrorHandler(throwable: ReadyState) {
        // Uses the same cause test as the login handler; it only shows a message and changes no
        // flow.
        if (throwable.cause is UnknownHostException) {
            showMessage(getString2(R.string.snackbar_network_error))
        } else {
            showMessage(getString2(R.string.snackbar_unknown_error))
        }
    }

    @ExceptionHandlerMethod(throwable = EmptyState::class)
    fun tenantDataLoadingErrorHandler(throwable: EmptyState) {
        if (throwable.cause is UnknownHostException) {
            showMessage(getString2(R.string.snackbar_network_error))
        } else {
            showMessage(getString2(R.string.snackbar_unknown_error))
        }
    }

    /**
     * Both tenantFindErrorHandler overloads share a name and differ only by parameter type, which
     * each one also names in its annotation. Both put their error on the e-mail field rather than
     * showing a message.
     */
    @ExceptionHandlerMethod(throwable = CannotFindTenantException::class)
    fun tenantFindErrorHandler(throwable: CannotFindTenantException) {
        emailError.value =
            getString2(R.string.textfield_email_tenant_not_found_error)
    }
    @ExceptionHandlerMethod(throwable = AlreadyLoggedInException::class)
    fun tenantFindErrorHandler(throwable: AlreadyLoggedInException) {
        emailError.value =
            getString2(R.string.textfield_email_already_logged_in_error)
    }

    // The names the login steps and the screen use.
    val loggableTenantPreviewUseCase: SerializableStore get() = getLoggableTenantPreviewUseCase
    /**
     * This is the same scope that every event method launches its step in.
     */
    val coroutineScope: CoroutineScope get() = viewModelScope

    /** Throws EmptyEmailModel for an empty e-mail and EmptyModel for one that is not an address. */
    fun validateEmailUseCase(email: String) {
        // The empty check comes first, so "" throws EmptyEmailModel rather than EmptyModel.
        if (email.isEmpty()) throw EmptyEmailModel()
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) throw EmptyModel()
    }
}
