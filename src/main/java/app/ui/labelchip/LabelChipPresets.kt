package app.ui.labelchip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.theme.ThemeDefaults

/**
 * Primary preset for [Chip] with colors from [ThemeDefaults].
 *
 * @param modifier Modifier for the container.
 * @param text Text content of the mini chip.
 * @param selected If the chip is selected or not.
 */
@Composable
fun primaryChip(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean = true,
) {
    // All four presets share the unselected pair tint/surface, so an unselected chip looks the
    // same whichever preset is used. Only the selected pair tells them apart. Colors are read from
    // the current theme on every call.
    Chip(
        modifier = modifier,
        text = text,
        colors = LabelChipColors(
            selectedBackground = ThemeDefaults.defaultTheme.current.secondary,
            selectedContent = ThemeDefaults.defaultTheme.current.outline,
            background = ThemeDefaults.defaultTheme.current.tint,
            content = ThemeDefaults.defaultTheme.current.surface
        ),
        selected = selected
    )
}

/**
 * Secondary preset for [Chip] with colors from [ThemeDefaults].
 *
 * @param modifier Modifier for the container.
 * @param text Text content of the mini chip.
 * @param selected If the chip is selected or not.
 */
@Composable
fun secondaryChip(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean = true
) {
    // The secondary theme color is the background in primaryChip but the text here.
    Chip(
        modifier = modifier,
        text = text,
        colors = LabelChipColors(
            selectedBackground = ThemeDefaults.defaultTheme.current.border,
            selectedContent = ThemeDefaults.defaultTheme.current.secondary,
            background = ThemeDefaults.defaultTheme.current.tint,
            content = ThemeDefaults.defaultTheme.current.surface
        ),
        selected = selected
    )
}

/**
 * Tertiary preset for [Chip] with colors from [ThemeDefaults].
 *
 * @param modifier Modifier for the container.
 * @param text Text content of the mini chip.
 * @param selected If the chip is selected or not.
 */
@Composable
fun tertiaryChip(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean = true
) {
    // Same selected text color as primaryChip. Only the selected background differs.
    Chip(
        modifier = modifier,
        text = text,
        colors = LabelChipColors(
            selectedBackground = ThemeDefaults.defaultTheme.current.primary,
            selectedContent = ThemeDefaults.defaultTheme.current.outline,
            background = ThemeDefaults.defaultTheme.current.tint,
            content = ThemeDefaults.defaultTheme.current.surface
        ),
        selected = selected
    )
}

/**
 * Outlined preset for [Chip] with colors from [ThemeDefaults].
 *
 * @param modifier Modifier for the container.
 * @param text Text content of the mini chip.
 * @param selected If the chip is selected or not.
 */
@Composable
fun outlinedChip(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean = true
) {
    // Chip draws no border, so this preset differs from the others only in its selected colors.
    Chip(
        modifier = modifier,
        text = text,
        colors = LabelChipColors(
            selectedBackground = ThemeDefaults.defaultTheme.current.highlight,
            selectedContent = ThemeDefaults.defaultTheme.current.shadow,
            background = ThemeDefaults.defaultTheme.current.tint,
            content = ThemeDefaults.defaultTheme.current.surface
        ),
        selected = selected
    )
}
