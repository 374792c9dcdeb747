/*
 * Flips the saved background-play flag: a coroutine in the view model's scope loads the
 * configuration, inverts enableBackgroundPlay and saves it back.
 */
package app.setting.uistate

import androidx.lifecycle.viewModelScope
import com.melroren.qube.feature.setting.viewmodel.SettingViewModel
import kotlinx.coroutines.launch

internal class BackgroundPlayToggleAction(
    private val viewModel: SettingViewModel
) {
    fun toggleBackgroundPlay() {
        // The call returns at once; the save happens later in this coroutine.
        viewModel.viewModelScope.launch {
            val config = viewModel.configurationUseCase.load()
            config.enableBackgroundPlay = !config.enableBackgroundPlay
            viewModel.configurationUseCase.save(config)
        }
    }
}
