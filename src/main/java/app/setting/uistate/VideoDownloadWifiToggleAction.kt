/*
 * Flips the saved Wi-Fi-only download flag and mirrors the new value into the DataStore key
 * VIDEO_DOWNLOAD_ONLY_WIFI, in one coroutine in the view model's scope, saving the configuration
 * first and then editing DataStore.
 */
package app.setting.uistate

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.download.DownloadStarter
import app.download.VIDEO_DOWNLOAD_ONLY_WIFI
import app.datastore.dataStore
import com.melroren.qube.feature.setting.viewmodel.SettingViewModel
import kotlinx.coroutines.launch

internal class VideoDownloadWifiToggleAction(
    private val viewModel: SettingViewModel
) {
    fun toggleVideoDownloadOnlyWifi() {
        viewModel.viewModelScope.launch {
            // 設定値を変更
            val config = viewModel.configurationUseCase.load()
            config.videoDownloadableOnlyWifi = !config.videoDownloadableOnlyWifi
            viewModel.configurationUseCase.save(config)

            // ダウンロード設定を DataStore に反映
            val onlyWifi = config.videoDownloadableOnlyWifi
            // contextHolder must be a DownloadStarter here, or the cast fails.
            val starter = viewModel.contextHolder as DownloadStarter
            starter.context.dataStore.edit { preferences ->
                preferences[VIDEO_DOWNLOAD_ONLY_WIFI] = onlyWifi
            }
        }
    }
}
