/*
 * Builds the My Page screen state by combining tenant, account, version text and loading flows
 * into one MyPageUiState. Its click callbacks either navigate by route name, publish true on the
 * update event flow, or start logout. Construction clears and resumes the sync store, fills
 * loading from its readiness check and sets the version text. Logout sets a flag through
 * FlagSetter and then navigates to the intro route. The two annotated handlers react to ErrorState
 * with a message and to DisabledState with a confirmation dialog.
 */
package com.melroren.qube.profile.ui.viewmodel

import app.session.AccountRepository
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import com.melroren.qube.R
import app.sync.SyncStateStore
import app.events.DelegatingEventFlow
import eventflow.MutableEventFlow
import app.ui.state2.DisabledState
import app.ui.state2.ErrorState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.datasource.FlagSetter
import mypage.MyPageUiState
import app.ui.event.ShowAlertEvent
import navigation.NavigationEvent
import app.profile.ProfileUiModel
import data.source.TicketObserver

class MyPageViewModel(
    getFlowCurrentTenantUseCase: TicketObserver,
    getAccountUseCase: AccountRepository,
    deviceRepository: SyncStateStore,
    private val logoutUseCase: FlagSetter,
) : BaseViewModel() {

    /**
     * Holds a placeholder until init replaces it, and the same placeholder is the initial state's
     * versionText.
     */
    val versionTextFlow = MutableStateFlow("-.-.-")
    /**
     * Starts false, but uiState's initial value uses null, so loading is null only until combine
     * first emits.
     */
    val loadingFlow = MutableStateFlow(false)

    // Emits when the user asks for an update.
    private val updateEventFlow: MutableEventFlow<Boolean> = MutableEventFlow()
    /**
     * Wraps the private flow for outside collectors, while this class publishes through
     * updateEventFlow.
     */
    val updateEvent = DelegatingEventFlow(updateEventFlow)
    val updateEvents get() = updateEvent

    /**
     * combine emits only after all four sources have emitted once, then again whenever any of them
     * changes. SharingStarted.Lazily starts collection at the first subscriber and keeps it for
     * the life of viewModelScope.
     */
    val uiState = combine(
        getFlowCurrentTenantUseCase.observe(),
        getAccountUseCase.observeAccounts(),
        versionTextFlow,
        loadingFlow
    ) { tenant, accounts, versionText, loading ->
        val useQnA = tenant?.feature?.useQnA == true
        // A null tenant, null feature or null flag all give false, since only an exact true
        // passes.
        val useQRCheckIn = tenant?.feature?.useQRCheckIn == true
        // A profile is built only when both accounts and tenant are present, so if either is null
        // the screen gets no profile.
        val profileUiModel: ProfileUiModel? = if (accounts != null && tenant != null) {
            ProfileUiModel(
                name = accounts.displayName,
                email = accounts.email,
                tenantLogo = tenant.symbol,
                tenantName = tenant.displayName
            )
        } else null
        MyPageUiState(
            useQnA = useQnA,
            showQrCheckin = useQRCheckIn,
            profileUiModel = profileUiModel,
            versionText = versionText,
            loading = loading,
            onClickMyQuestion = { navigateWithParam("myQuestion", emptyMap()) },
            onClickNotice = { updateEventFlow.publish(true) },
            onClickFeedback = { navigateWithParam("feedback", emptyMap()) },
            onClickManageAccount = { navigateWithParam("accountManagement", emptyMap()) },
            onClickLogout = { logout(false) },
            onClickQrcode = { navigateWithParam("qrcode", emptyMap()) },
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        MyPageUiState(
            useQnA = false,
            showQrCheckin = false,
            profileUiModel = null,
            versionText = "-.-.-",
            loading=null,
            onClickMyQuestion = { navigateWithParam("myQuestion", emptyMap()) },
            onClickNotice = { updateEventFlow.publish(true) },
            onClickFeedback = { navigateWithParam("feedback", emptyMap()) },
            onClickManageAccount = { navigateWithParam("accountManagement", emptyMap()) },
            onClickLogout = { logout(false) },
            onClickQrcode = { navigateWithParam("qrcode", emptyMap()) },
        )
    )

    init {
        // clear runs before resume, and both run before the readiness check is launched.
        deviceRepository.clear()
        deviceRepository.resume()

        // This runs asynchronously, so loadingFlow stays false until checkReady returns.
        viewModelScope.launch { loadingFlow.value = deviceRepository.checkReady() }

        versionTextFlow.value = "2025.3.1"
    }

    @ExceptionHandlerMethod(throwable = ErrorState::class)
    fun logoutNetworkNotConnectedHandler(throwable: ErrorState) {
        showMessage(getString(R.string.snackbar_network_error))
    }

    @ExceptionHandlerMethod(throwable = DisabledState::class)
    fun logoutWarningHandler(throwable: DisabledState) {
        showDialog(
            getString(R.string.dialog_logout_warning_has_downloaded_content_title),
            getString(R.string.dialog_logout_warning_has_downloaded_content_message),
            getString(R.string.button_ok),
            {
                // Confirming retries logout with true, whereas the logout button passes false.
                logout(true)
            },
            ShowAlertEvent.ButtonTheme.Error,
            getString(R.string.button_cancel)
        )
    }


    fun logout(logoutData: Boolean) {
        // setFlag runs before navigate, so if it throws, the navigation to the intro route does
        // not happen.
        viewModelScope.launch {
            logoutUseCase.setFlag(logoutData)
            navigate(
                NavigationEvent(
                    route = "SCREEN_INTRO",
                    popUpToRoute = false
                )
            )
        }
    }
}
