package app.ui.toggle

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.progress.ProgressIndicator

/** An on/off switch. */
@Composable
fun ToggleSwitch(modifier: Modifier = Modifier, checked: Boolean, onClick: () -> Unit) =
    ProgressIndicator(modifier = modifier, checked = checked, onClick = onClick)
