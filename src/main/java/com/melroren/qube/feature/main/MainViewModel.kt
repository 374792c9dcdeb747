/*
 * Main-screen view model. On creation it launches four jobs in its scope: consumption ticking, a
 * download check, download recovery, and a tenant load whose logo URLs replace the empty initial
 * UI state. It also maps a submit/dismiss dialog call onto the base class dialog.
 */
package com.melroren.qube.feature.main

import consumption2.PublishDependencies
import data.source.LatestLoader
import app.download.usecase.DownloadLessonDependencies
import app.download.usecase.DownloadTransaction
import app.session.AccountRepository
import app.ui.BaseViewModel
import app.ui.main.MainUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.ticker.checkDownloading
import app.ticker.startConsumeTick

@HiltViewModel
class MainViewModel
@Inject
constructor(
    val getAccountUseCase: AccountRepository,
    val getCurrentTenantUseCase: LatestLoader,
    val downloadManager: DownloadLessonDependencies,
    val sessionRepository: PublishDependencies,
    val downloadRestartUseCase: DownloadTransaction,
) : BaseViewModel() {
    val timeoutMillis = 10_000L

    // Starts with empty logo URLs until the tenant load emits.
    val uiState = MutableStateFlow(value = MainUiState("", ""))

    // Each job runs in its own coroutine, so a long-running tick does not hold back the tenant
    // load.
    init {
        scope.launch { startConsumeTick() }
        scope.launch { checkDownloading() }
        scope.launch { downloadManager.recoverAfterStartMainPage() }
        scope.launch {
            val tenant = getCurrentTenantUseCase.invoke()
            uiState.emit(value = MainUiState(tenant.logoUrl, tenant.darkLogoUrl))
        }
    }

    // The names the deep link and the download check use.
    val accountUseCase: AccountRepository get() = getAccountUseCase

    // Renames submit/dismiss to the base showDialog's positive/negative parameters.
    fun showDialog(
        message: String,
        submitLabel: String,
        onSubmitClick: () -> Unit,
        dismissLabel: String,
        onDismissClick: () -> Unit,
    ) = showDialog(
        message = message,
        positiveButtonText = submitLabel,
        positiveAction = onSubmitClick,
        negativeButtonText = dismissLabel,
        negativeAction = onDismissClick,
    )
}
