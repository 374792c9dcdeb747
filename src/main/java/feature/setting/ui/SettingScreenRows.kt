package feature.setting.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.toolbar.settingToolbar
import setting.SwitchItem
import settings.speedtest.SpeedSlider

// The rows and toolbar as the settings screen calls them.

@Composable
fun SwitchItem(
    modifier: Modifier = Modifier,
    primaryText: String,
    secondaryText: String? = null,
    isChecked: Boolean,
    onClick: () -> Unit,
) = SwitchItem(modifier = modifier, title = primaryText, subtitle = secondaryText, checked = isChecked, onCheckedChange = onClick)

@Composable
fun SpeedSlider(modifier: Modifier = Modifier, speed: Float, onClick: (Float) -> Unit) =
    SpeedSlider(modifier = modifier, speed = speed, onRequestChange = onClick)

@Composable
fun settingToolbar(modifier: Modifier = Modifier, navigateUp: () -> Unit) = settingToolbar(modifier = modifier, onClick = navigateUp)
