package app.ui.labelchip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The chip presets as the post header calls them. */
object LabelChipPresets {
    @Composable
    fun outlinedChip(modifier: Modifier = Modifier, label: String) = app.ui.labelchip.outlinedChip(modifier = modifier, text = label)

    // The cards name the chip's text `text` or `label` and its state `isActive` or `active`.
    @Composable
    fun primaryChip(modifier: Modifier = Modifier, text: String? = null, isActive: Boolean = true, label: String? = null, active: Boolean = true) =
        app.ui.labelchip.primaryChip(modifier = modifier, text = text ?: label.orEmpty(), selected = isActive && active)

    @Composable
    fun secondaryChip(modifier: Modifier = Modifier, label: String, enabled: Boolean = true) =
        app.ui.labelchip.secondaryChip(modifier = modifier, text = label, selected = enabled)

    @Composable
    fun tertiaryChip(modifier: Modifier = Modifier, text: String? = null, isActive: Boolean = true, label: String? = null, active: Boolean = true) =
        app.ui.labelchip.tertiaryChip(modifier = modifier, text = text ?: label.orEmpty(), selected = isActive && active)
}
