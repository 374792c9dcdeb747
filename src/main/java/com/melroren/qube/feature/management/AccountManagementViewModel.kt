/*
 * Backs the account management screen by keeping the account list and the main account in two
 * state flows and combining them into uiState. The screen reads uiState to decide whether its
 * action is enabled. The init block hands this view model to LoadSavedAccountsTask and
 * MainAccountTask, each in its own coroutine on viewModelScope. Nothing here orders when those
 * tasks finish. The tasks reach the repositories and the main account through the internal
 * accessors near the end of the class.
 */
package com.melroren.qube.feature.management

import account.management.LoadSavedAccountsTask
import account.management.MainAccountTask
import account.model.Account
import app.account3.AccountListModel
import app.account3.AccountListState
import app.events.DelegatingEventFlow
import app.model.TextFormatter
import app.session.AccountRepository
import app.session.SessionRepository
import app.ui.BaseViewModel
import app.ui.event.ShowAlertEvent
import com.melroren.qube.R
import data.source.LessonSource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.NavigationEvent
import app.alertdialog.AlertDialogData
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AccountManagementViewModel(
    private val getAccountUseCase: AccountRepository,
    private val getTenantUseCase: LessonSource,
    private val changeAccountUseCase: SessionRepository,
    private val resourceProvider: TextFormatter
) : BaseViewModel() {

    /**
     * Starts as a single EMPTY placeholder rather than an empty list, and holds it until something
     * replaces the list.
     */
    internal val accountsState = MutableStateFlow<List<AccountListModel>>(listOf(AccountListModel.EMPTY))
    /**
     * Null until written through mainAccountState; uiState recombines on every change here or in
     * accountsState.
     */
    private val selectedAccountState = MutableStateFlow<Account?>(null)
    val downloadWarningState: StateFlow<AlertDialogData?> = MutableStateFlow<AlertDialogData?>(null).asStateFlow()

    // Create a MainScope to use in the event flow
    private val eventScope = MainScope()

    // Define the events using DelegatingEventFlow with the scope


    // A warning is shown only when the selected account differs from the current one.
    val uiState: StateFlow<AccountListState> = combine(accountsState, selectedAccountState) { accounts, selectedAccount ->
        val selected = accounts.firstOrNull { it.isSelect }
            ?: return@combine AccountListState.Success(accounts, isEnable = false)

        // If the main account is still null, the left side is null, so any non-null key on the
        // selected row enables the action. With main key "a" and selected row "b", isEnable is
        // true; with both "a" it is false.
        val warningNeeded = selectedAccount?.key != selected.key
        AccountListState.Success(accounts, isEnable = warningNeeded)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        AccountListState.Empty
    )

    init {
        // Runs in its own coroutine, so a suspension in this task does not hold back the launch
        // below.
        viewModelScope.launch {
            LoadSavedAccountsTask(this@AccountManagementViewModel)()
        }

        viewModelScope.launch {
            MainAccountTask(this@AccountManagementViewModel)()
        }
    }

    /**
     * onConfirm runs only from the positive, error-themed button; the cancel button is given no
     * action.
     */
    internal fun showDownloadingWarning(onConfirm: () -> Unit)
    {
        showAlertDialog(
            title = resourceProvider.getString(R.string.dialog_change_add_account_downloading_warning_title),
            message = resourceProvider.getString(R.string.dialog_change_account_downloading_warning_message),
            positiveButtonText = resourceProvider.getString(R.string.button_change_account),
            positiveAction = onConfirm,
            positiveButtonTheme = ShowAlertEvent.ButtonTheme.Error,
            negativeButtonText = resourceProvider.getString(R.string.button_cancel)
        )
    }

    // The names the account tasks and the screen use.
    internal val sessionRepository: SessionRepository get() = changeAccountUseCase
    internal val accountUseCase: AccountRepository get() = getAccountUseCase
    internal val tenantUseCase: LessonSource get() = getTenantUseCase
    /**
     * Exposes the same mutable flow as selectedAccountState, so writes through it feed uiState
     * directly.
     */
    internal val mainAccountState: MutableStateFlow<Account?> get() = selectedAccountState

    /** Screen requests from the tasks; the screen hands each to its activity. */
    val navigationEvents = MutableSharedFlow<NavigationEvent?>()
}
