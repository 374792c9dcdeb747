/*
 * Publishes the settings screen state as one StateFlow built from three streams: the
 * lesson-download store's configuration, storage info read from the starter's context, and the
 * account list, merged by SettingUiStateMapper. Each setting change is sent to a small action
 * object that is given this view model and created fresh on every call, so no action state carries
 * over between calls.
 */
package com.melroren.qube.feature.setting.viewmodel

import app.session.AccountRepository
import app.download.port.LessonDownloadStore
import app.download.DownloadStarter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.setting.uistate.SettingUiStateMapper
import app.setting.uistate.BackgroundPlayToggleAction
import app.setting.uistate.CellularAlertToggleAction
import app.setting.uistate.DefaultSpeedAction
import app.setting.uistate.PipModeToggleAction
import app.setting.uistate.PlayableOnlyWifiToggleAction
import app.setting.uistate.VideoDownloadWifiToggleAction
import provider.ContextHolder
import settings.ui.SettingUiState
import storage.DownloadStorageInfo
import app.ui.BaseViewModel

class SettingViewModel(
    internal val configurationUseCase: LessonDownloadStore,
    starter: DownloadStarter,
    private val getAccountUseCase: AccountRepository,
) : BaseViewModel() {
    /**
     * The starter is stored under its ContextHolder type, so DownloadStarter must be a subtype of
     * ContextHolder.
     */
    internal val contextHolder: ContextHolder = starter

    /**
     * combine emits only after all three sources have emitted at least once, so the screen shows
     * SettingUiState.DEFAULT until then; Eagerly starts collection at once and keeps it running
     * until viewModelScope is cleared.
     */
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

    /**
     * The action instance is thrown away after the call, so anything it must keep has to live in
     * the view model or its stores.
     */
    fun setPlaybackDefaultSpeed(speed: Float) = DefaultSpeedAction(this, speed).setDefaultSpeed()

    fun toggleBackgroundPlay() = BackgroundPlayToggleAction(this).toggleBackgroundPlay()

    fun togglePipMode() = PipModeToggleAction(this).togglePipMode()

    fun toggleCellularAlert() = CellularAlertToggleAction(this).toggleCellularDataAlert()

    fun toggleVideoPlayableOnlyWifi() = PlayableOnlyWifiToggleAction(this).togglePlayableOnlyWifi()

    fun toggleVideoDownloadOnlyWifi() = VideoDownloadWifiToggleAction(this).toggleVideoDownloadOnlyWifi()
}
