/*
 * Turns the view model's configuration, the Wi-Fi-only download flag and the account into a
 * SettingUiState. Every displayed value comes from those three inputs, and every callback reaches
 * back into the same view model. Setting and toggle callbacks launch in viewModelScope, so their
 * work is tied to the view model's lifetime. Speed test and debug callbacks call route directly.
 */
package app.setting.uistate

import account.model.Account
import com.melroren.qube.feature.setting.viewmodel.SettingViewModel
import app.config.GlobalConfiguration
import kotlinx.coroutines.launch
import settings.ui.SettingUiState
import java.util.regex.Pattern

object SettingUiStateMapper {
    /** The combine transform of the view model's configuration, Wi-Fi-only download flag and account. */
    operator fun invoke(model: SettingViewModel): suspend (GlobalConfiguration, Boolean, Account?) -> SettingUiState =
        { configuration, downloadableWifiOnly, account -> map(model, configuration, downloadableWifiOnly, account) }

    /**
     * Builds a new state on each call, with its callbacks capturing model, so each emission
     * carries fresh lambdas.
     */
    fun map(
        model: SettingViewModel,
        configuration: GlobalConfiguration,
        downloadableWifiOnly: Boolean,
        account: Account?,
    ): SettingUiState = SettingUiState(
        playbackDefaultSpeed = configuration.defaultSpeed,
        onClickSetPlaybackDefaultSpeed = { speed ->
            model.viewModelScope.launch { model.setPlaybackDefaultSpeed(speed) }
        },
        backgroundPlayEnable = configuration.enableBackgroundPlay,
        onClickToggleBackgroundPlay = {
            model.viewModelScope.launch { model.toggleBackgroundPlay() }
        },
        pipEnable = configuration.enablePictureInPicture,
        onClickTogglePip = {
            model.viewModelScope.launch { model.togglePipMode() }
        },
        isShownUsingCellularDataAlert = configuration.enableCellularUsingAlert,
        onClickToggleUsingCellularData = {
            model.viewModelScope.launch { model.toggleCellularAlert() }
        },
        isPlayableWifiOnly = configuration.videoPlayableOnlyWifi,
        onClickTogglePlayableWifiOnly = {
            model.viewModelScope.launch { model.toggleVideoPlayableOnlyWifi() }
        },
        isDownloadableWifiOnly = downloadableWifiOnly,
        onClickToggleDownloadableWifi = {
            model.viewModelScope.launch { model.toggleVideoDownloadOnlyWifi() }
        },
        onClickSpeedTest = { model.route("speedTest", emptyMap()) },
        // The debug entry is shown only for accounts on the company mail domain.
        isShownDebugButton = account?.email
            ?.let { Pattern.compile(".*@company.example").matcher(it).matches() }
            ?: false,
        onClickDebugButton = { model.route("debug", emptyMap()) },
    )
}
