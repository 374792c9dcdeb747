package com.melroren.qube.feature.management

import account.management.AccountTask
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
import app.ui.dialog.AlertDialogModel
import com.melroren.qube.R
import data.source.LessonSource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Keeps the loaded accounts and the chosen account in two flows and combines them into one list
 * state for the screen.
 */
class AccountManagementViewModel(
    private val getAccountUseCase: AccountRepository,
    private val getTenantUseCase: LessonSource,
    private val changeAccountUseCase: SessionRepository,
    private val resourceProvider: TextFormatter
) : BaseViewModel() {

    /**
     * Starts with one placeholder entry, not an empty list, until real accounts arrive.
     */
    private val accountsState = MutableStateFlow<List<AccountListModel>>(listOf(AccountListModel.EMPTY))
    private val selectedAccountState = MutableStateFlow<Account?>(null)
    val downloadWarningState: StateFlow<Boolean?> = MutableStateFlow<Boolean?>(null).asStateFlow()

    // Create a MainScope to use in the event flow
    private val eventScope = MainScope()

    // Define the events using DelegatingEventFlow with the scope
    val events = DelegatingEventFlow<AccountTask>(eventScope)


    // A warning is shown only when the selected account differs from the current one.
    val uiState: StateFlow<AccountListState> = combine(accountsState, selectedAccountState) { accounts, selectedAccount ->
        val selected = accounts.firstOrNull { it.isSelect }
            ?: return@combine AccountListState.Success(accounts, showWarning = false)

        // A null chosen account counts as different, so the warning shows until one is picked,
        // unless the entry's key is also null.
        val warningNeeded = selectedAccount?.key != selected.key
        AccountListState.Success(accounts, showWarning = warningNeeded)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        AccountListState.Empty
    )

    /**
     * Two separate coroutines, so neither load waits for the other and the two tasks may be
     * emitted in either order.
     */
    init {
        viewModelScope.launch {
            events.emit(LoadSavedAccountsTask(getAccountUseCase.getSavedAccounts()))
        }

        viewModelScope.launch {
            events.emit(MainAccountTask(getAccountUseCase.getMainAccount()))
        }
    }

    /**
     * Only the confirm button runs onConfirm; cancel is given no callback here.
     */
    private fun showDownloadingWarning(onConfirm: () -> Unit)
    {
        showAlertDialog(
            title = resourceProvider.getString(R.string.dialog_change_add_account_downloading_warning_title),
            message = resourceProvider.getString(R.string.dialog_change_account_downloading_warning_message),
            confirmText = resourceProvider.getString(R.string.button_change_account),
            onConfirm = onConfirm,
            type = AlertDialogModel.Style.Error,
            cancelText = resourceProvider.getString(R.string.button_cancel)
        )
    }

}
