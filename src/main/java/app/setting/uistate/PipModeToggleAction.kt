/*
 * Flips the saved picture-in-picture flag: a coroutine in the view model's scope loads the
 * configuration, inverts enablePictureInPicture and saves it back.
 */
package app.setting.uistate

import androidx.lifecycle.viewModelScope
import com.melroren.qube.feature.setting.viewmodel.SettingViewModel
import kotlinx.coroutines.launch

internal class PipModeToggleAction(
    private val viewModel: SettingViewModel
) {
    fun togglePipMode() {
        // The call returns at once; the save happens later in this coroutine.
        viewModel.viewModelScope.launch {
            val config = viewModel.configurationUseCase.load()
            config.enablePictureInPicture = !config.enablePictureInPicture
            viewModel.configurationUseCase.save(config)
        }
    }
}
