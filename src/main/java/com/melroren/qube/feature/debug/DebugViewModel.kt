/*
 * Builds a debug snapshot once, when the view model is created, and publishes it as one state.
 * Accounts, downloaded items, device label and token are read first, then the device store's sync,
 * resume and clear run, and only then is the state replaced.
 */
package com.melroren.qube.feature.debug

import account.data.AccountRepository
import app.debug.DebugUiState
import app.sync.SyncStateStore
import app.ui.BaseViewModel
import downloaded.repository.DownloadRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DebugViewModel(
    private val deviceRepository: SyncStateStore,
    private val accountRepository: AccountRepository,
    private val tenantRepository: DownloadRepository
) : BaseViewModel() {
    /**
     * Holds a default DebugUiState until the init coroutine finishes; state and viewState expose
     * this same flow read-only.
     */
    private val uiState: MutableStateFlow<DebugUiState> = MutableStateFlow(DebugUiState())
    val state: StateFlow<DebugUiState> = uiState
    val viewState: StateFlow<DebugUiState> get() = state

    init {
        viewModelScope.launch {
            val cached = accountRepository.getAccounts()
            val synced = tenantRepository.loadDownloadedItems()
            val model = deviceRepository.getLabel()
            val token = deviceRepository.readToken()

            // Runs after all the reads, so the label and token shown are the values from before
            // these calls.
            deviceRepository.sync()
            deviceRepository.resume()
            deviceRepository.clear()

            uiState.value = DebugUiState(
                deviceModel = model,
                fcmToken = token,
                applicationId = "com.melroren.qube",
                versionName = "2025.3.1",
                versionCode = 260,
                accounts = cached,
                tenants = synced
            )
        }
    }

}
