package app.ui.labelchip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The chip presets as the post header calls them. */
object LabelChipPresets {
    @Composable
    fun outlinedChip(modifier: Modifier = Modifier, label: String) = app.ui.labelchip.outlinedChip(modifier = modifier, text = label)
}
