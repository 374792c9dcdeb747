/*
 * Writes the default speed given at construction into the saved configuration: a coroutine in the
 * view model's scope loads it, sets defaultSpeed and saves.
 */
package app.setting.uistate

import androidx.lifecycle.viewModelScope
import com.melroren.qube.feature.setting.viewmodel.SettingViewModel
import kotlinx.coroutines.launch

internal class DefaultSpeedAction(
    private val viewModel: SettingViewModel,
    private val speed: Float
) {
    fun setDefaultSpeed() {
        viewModel.viewModelScope.launch {
            // Only defaultSpeed changes; every other loaded field is saved back unchanged.
            val config = viewModel.configurationUseCase.load()
            config.defaultSpeed = speed
            viewModel.configurationUseCase.save(config)
        }
    }
}
