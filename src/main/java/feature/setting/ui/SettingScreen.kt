/*
 * Renders the settings screen as a vertically scrolling column of grouped switches and actions,
 * all driven by a Hilt-provided SettingViewModel. The view model is resolved against the current
 * ViewModelStoreOwner, and its events are registered. Its uiState flow is collected so that each
 * item reads its current value and forwards clicks to callbacks carried in that same state. The
 * alarm, playback and data groups are always composed, with 8dp spacers between them, and a
 * developer group is added only when the state asks for it. The picture-in-picture switch is the
 * one item with its own logic: it toggles through state only when the system allows PiP, and
 * otherwise sends the user to system settings with a toast.
 */
package feature.setting.ui

import androidx.compose.foundation.verticalScroll as P
import androidx.compose.foundation.rememberScrollState
import setting.ClickableListItem
import setting.PushAlarmSetting
import setting.SwitchItem
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background as c
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.hilt.navigation.compose.hiltViewModel
import app.alertdialog.registerEvent
import app.context.isPictureInPictureAllowed
import app.settings2.SettingGroup
import app.toolbar.settingToolbar
import resource.getStringOrEmpty
import app.ui.util.testTag
import androidx.compose.foundation.layout.Spacer
import com.melroren.qube.R
import com.melroren.qube.feature.setting.viewmodel.SettingViewModel
import fa.NavigationBarPadding
import settings.speedtest.NetworkSpeedTest
import settings.speedtest.SpeedSlider
import ui.theme.ThemeDefaults
import androidx.compose.ui.res.painterResource

@SuppressLint("DefaultLocale")
@Composable
fun SettingScreen() {
    val owner = LocalViewModelStoreOwner.current
    // check throws IllegalStateException with this message when the composition provides no owner,
    // and it smart-casts owner to non-null so hiltViewModel below receives a real store owner.
    check(owner != null) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
    val uiModel =
        hiltViewModel<SettingViewModel>(viewModelStoreOwner = owner)
    registerEvent(viewModel = uiModel)

    // collectAsState wraps the flow in Compose State, so every uiState.value read during
    // composition triggers recomposition on change, while the click lambdas read uiState.value at
    // the moment they run and so always use the latest callbacks.
    val uiState = uiModel.uiState.collectAsState()
    val context = LocalContext.current

    // Both strings are resolved here during composition because the PiP click lambda runs outside
    // composition and cannot call composable resource lookups itself.
    val pipNotAllowTextWithoutOverlayItem = getStringOrEmpty(id = R.string.snackbar_setting_pip_android_support)
    val pipNotAllowTextWithOverlayItem = getStringOrEmpty(id = R.string.snackbar_setting_push_alarm_support)

    // The dispatcher is nullable, so when no OnBackPressedDispatcherOwner is present, the
    // toolbar's navigateUp silently does nothing.
    val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Scrolling is applied to the whole column, so the toolbar scrolls away with the groups
    // instead of staying pinned.
    Column(
        modifier = Modifier
            .c(NavigationBarPadding.j())
            .P(rememberScrollState())
    ) {
        settingToolbar(
            modifier = Modifier
                .c(ThemeDefaults.defaultTheme.current.getOverlay()),
            navigateUp = { back?.onBackPressed() }
        )

        // Every group receives the same isVisibleGroup value from state, so all groups show or
        // hide together; key distinguishes the groups.
        SettingGroup(
            headerText = getStringOrEmpty(id = R.string.list_group_alarm),
            key = "alarm",
            isVisibleGroup = uiState.value.isVisibleGroup,
            content = {
                PushAlarmSetting()
            }
        )
        Spacer(
            modifier = Modifier
                .height(
                    height = 8.dp
                )
        )
        SettingGroup(
            headerText = getStringOrEmpty(id = R.string.list_group_playback),
            key = "playback",
            isVisibleGroup = uiState.value.isVisibleGroup,
            content = {
                SpeedSlider(
                    modifier = Modifier
                        .testTag("setting_list_item_playback_default_speed"),
                    speed = uiState.value.playbackDefaultSpeed,
                    onClick = uiState.value.onClickPlaybackDefaultSpeed
                )

                SwitchItem(
                    modifier = Modifier
                        .testTag("setting_list_item_background_play"),
                    primaryText = getStringOrEmpty(id = R.string.list_item_setting_background_play_primary),
                    isChecked = uiState.value.backgroundPlayEnable,
                    onClick = uiState.value.onClickBackgroundPlayEnable
                )

                SwitchItem(
                    modifier = Modifier
                        .testTag("setting_list_item_pip_mode"),
                    primaryText = getStringOrEmpty(id = R.string.list_item_setting_pip_primary),
                    secondaryText = getStringOrEmpty(id = R.string.list_item_setting_pip_android_secondary),
                    isChecked = uiState.value.pipModeEnable,
                    onClick = {
                        if (isPictureInPictureAllowed(context)) {
                            // When PiP is allowed, the state callback alone decides the new switch
                            // value; this branch shows no toast and launches no intent.
                            uiState.value.onClickPipModeEnable()
                        } else {
                            // When PiP is not allowed, the switch is not toggled; the user is sent
                            // to system settings so they can grant the permission there.
                            try {
                                val action = Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS
                                Intent(action).apply {
                                    // The package URI scopes the PiP settings screen to this app
                                    // rather than opening the global PiP list.
                                    data = Uri.parse("package:${context.packageName}")
                                    context.startActivity(this)
                                }
                            } catch (e: Exception) {
                                // Fall back to the app details screen when the PiP settings screen can't be opened
                                val action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                // The same package URI opens this app's details page, from which
                                // the user can reach its permissions.
                                Intent(action).apply {
                                    data = Uri.parse("package:${context.packageName}")
                                    context.startActivity(this)
                                }
                            } finally {
                                // Because this runs in finally, the explanatory toast appears
                                // after whichever settings screen was launched, so the user sees
                                // why they left the app.
                                Toast.makeText(
                                    context,
                                    pipNotAllowTextWithoutOverlayItem,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    })
            }
        )
        Spacer(
            modifier = Modifier
                .height(
                    height = 8.dp
                )
        )
        SettingGroup(
            headerText = getStringOrEmpty(id = R.string.list_group_data),
            key = "data",
            isVisibleGroup = uiState.value.isVisibleGroup,
            content = {
                SwitchItem(
                    modifier = Modifier
                        .testTag("setting_list_item_alert_cellular_data"),
                    primaryText = getStringOrEmpty(id = R.string.list_item_setting_cellular_data_alert_primary),
                    secondaryText = getStringOrEmpty(id = R.string.list_item_setting_cellular_data_alert_secondary),
                    isChecked = uiState.value.alertCellularDataEnable,
                    onClick = uiState.value.onClickAlertCellularDataEnable
                )

                SwitchItem(
                    modifier = Modifier
                        .testTag("setting_list_item_playable_only_wifi"),
                    primaryText = getStringOrEmpty(id = R.string.list_item_setting_allowed_video_playable_only_wifi_primary),
                    isChecked = uiState.value.videoPlayableOnlyWifi,
                    onClick = uiState.value.onClickVideoPlayableOnlyWifi
                )

                SwitchItem(
                    modifier = Modifier
                        .testTag("setting_list_item_download_video_only_wifi"),
                    primaryText = getStringOrEmpty(id = R.string.list_item_setting_allowed_video_download_only_wifi_primary),
                    isChecked = uiState.value.videoDownloadUsingOnlyWifi,
                    onClick = uiState.value.onClickVideoDownloadUsingOnlyWifi
                )

                NetworkSpeedTest(
                    modifier = Modifier
                        .testTag("setting_list_item_network_speed"),
                    onClick = uiState.value.onClickSpeedTest
                )
            }
        )
        // The developer spacer sits inside this condition, so when the flag is false, the data
        // group ends the column with no trailing gap.
        if (uiState.value.isShowDebugButton) {
            Spacer(
                modifier = Modifier
                    .height(
                        height = 8.dp
                    )
            )
            // This header and the item below use literal text rather than string resources, so
            // they are not localized like the other groups.
            SettingGroup(
                headerText = "개발자",
                key = "developer",
                isVisibleGroup = uiState.value.isVisibleGroup,
                content = {
                    ClickableListItem(
                        primaryText = "디버그",
                        trailing = painterResource(R.drawable.arrow_right_20),
                        onClick = uiState.value.onClickDebugButton
                    )
                }
            )
        }
    }
}
