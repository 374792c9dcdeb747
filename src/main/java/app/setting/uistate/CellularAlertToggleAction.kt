/*
 * Flips the saved cellular-data alert flag: a coroutine in the view model's scope loads the
 * configuration, inverts enableCellularUsingAlert and saves it back.
 */
package app.setting.uistate

import androidx.lifecycle.viewModelScope
import com.melroren.qube.feature.setting.viewmodel.SettingViewModel
import kotlinx.coroutines.launch

internal class CellularAlertToggleAction(
    private val viewModel: SettingViewModel
) {
    fun toggleCellularDataAlert() {
        // The call returns at once; the save happens later in this coroutine.
        viewModel.viewModelScope.launch {
            val config = viewModel.configurationUseCase.load()
            config.enableCellularUsingAlert = !config.enableCellularUsingAlert
            viewModel.configurationUseCase.save(config)
        }
    }
}
