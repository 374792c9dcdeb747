package com.melroren.qube.feature.setting.viewmodel

import app.session.AccountRepository
import app.download.port.LessonDownloadStore
import app.download.DownloadStarter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.setting.uistate.SettingUiStateMapper
import provider.ContextHolder
import settings.ui.SettingUiState
import storage.DownloadStorageInfo
import app.ui.BaseViewModel

class SettingViewModel(
    private val configurationUseCase: LessonDownloadStore,
    starter: DownloadStarter,
    private val getAccountUseCase: AccountRepository,
) : BaseViewModel() {
    private val contextHolder: ContextHolder = starter

    val uiState = combine(
        configurationUseCase.observe(),
        DownloadStorageInfo.from(starter.context),
        getAccountUseCase.observeAccounts(),
        SettingUiStateMapper(this@SettingViewModel),
    ).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        SettingUiState.DEFAULT,
    )
}
