package toggle

import androidx.compose.runtime.Composable
import app.ui.toggle.ToggleSwitch

/** The switch of a setting row. */
@Composable
fun SettingSwitch(checked: Boolean, onCheckedChange: () -> Unit) =
    ToggleSwitch(checked = checked, onClick = onCheckedChange)
