/*
 * Flips the saved Wi-Fi-only playback flag: a coroutine in the view model's scope loads the
 * configuration, inverts videoPlayableOnlyWifi and saves it back.
 */
package app.setting.uistate

import androidx.lifecycle.viewModelScope
import com.melroren.qube.feature.setting.viewmodel.SettingViewModel
import kotlinx.coroutines.launch

internal class PlayableOnlyWifiToggleAction(
    private val viewModel: SettingViewModel
) {
    fun togglePlayableOnlyWifi() {
        // The call returns at once; the save happens later in this coroutine.
        viewModel.viewModelScope.launch {
            val config = viewModel.configurationUseCase.load()
            config.videoPlayableOnlyWifi = !config.videoPlayableOnlyWifi
            viewModel.configurationUseCase.save(config)
        }
    }
}
