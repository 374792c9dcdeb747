package app.ui.buttons

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.comment.largeTypography
import app.comment.mediumTypography
import app.comment.smallTypography
import app.ui.theme2.ButtonColors
import app.ui.theme2.ContentPadding
import app.ui.theme2.ThemeTypography
import button.coreButton
import colors.buttonColors
import colors.defaultButtonColors
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.graphics.vector.ImageVector
import ui.theme.ThemeDefaults

/**
 * Button components that pair a color set, a size preset and a typography.
 */

/**
 * Shared button that forwards its styling and optional icon slots to the core button.
 *
 * @param color Colors of the button
 * @param size Size preset of the button
 * @param typo Typography of the button text
 * @param onClick Callback when button is pressed
 */
@Composable
fun styledButton(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    color: ButtonColors,
    size: ContentPadding,
    typo: ThemeTypography,
    onClick: () -> Unit,
    label: String? = null,
    leadingIcon: (@Composable RowScope.() -> Unit)? = null,
    trailingIcon: (@Composable RowScope.() -> Unit)? = null
) {
    // Arguments are positional, so they must follow coreButton's own parameter order, which puts
    // both icon slots and a fixed 0 before onClick and label last. text and label are both
    // strings, so swapping them would still compile but show the wrong value.
    coreButton(modifier, text, enabled, color, size, typo, leadingIcon, trailingIcon, 0, onClick, label)
}

/**
 * === BASIC BUTTON COMPONENTS ===
 */

/**
 * Button with the default colors, large size and large typography.
 *
 * @param text Button text
 * @param onClick Callback when button is pressed
 * @param modifier Modifier to apply to the button
 * @param enabled Whether button is interactive
 */
@Composable
fun primaryButton(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    onClick: () -> Unit,
    label: String? = null
) {
    // Large padding is paired with large typography. Changing one without the other would make
    // this button's text size disagree with its padding.
    styledButton(
        text = text,
        modifier = modifier,
        enabled = enabled,
        color = defaultButtonColors(),
        size = SpacingPresets.largePadding,
        typo = largeTypography(),
        onClick = onClick,
        label = label
    )
}

/**
 * Button with the default colors, medium size and medium typography.
 *
 * @param text Button text
 * @param onClick Callback when button is pressed
 * @param modifier Modifier to apply to the button
 * @param enabled Whether button is interactive
 */
@Composable
fun secondaryButton(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    onClick: () -> Unit,
    label: String? = null
) {
    // Shares default colors with primaryButton and differs only in using the medium size and
    // medium typography.
    styledButton(
        text = text,
        modifier = modifier,
        enabled = enabled,
        color = defaultButtonColors(),
        size = SpacingPresets.mediumPadding,
        typo = mediumTypography(),
        onClick = onClick,
        label = label
    )
}

/**
 * Button colored from the theme's outline color, with small size and small typography.
 *
 * @param text Button text
 * @param onClick Callback when button is pressed
 * @param modifier Modifier to apply to the button
 * @param enabled Whether button is interactive
 */
@Composable
fun outlinedButton(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    onClick: () -> Unit,
    label: String? = null
) {
    // The outline color is read from the theme whenever this button composes, so the button
    // follows whichever theme is current at that point in the tree.
    styledButton(
        text = text,
        modifier = modifier,
        enabled = enabled,
        color = buttonColors(ThemeDefaults.defaultTheme.current.outline),
        size = SpacingPresets.smallPadding,
        typo = smallTypography(),
        onClick = onClick,
        label = label
    )
}

/**
 * Button colored from the theme's tertiary color, with medium size and medium typography.
 *
 * @param text Button text
 * @param onClick Callback when button is pressed
 * @param modifier Modifier to apply to the button
 * @param enabled Whether button is interactive
 */
@Composable
fun tertiaryButton(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    onClick: () -> Unit,
    label: String? = null
) {
    // The tertiary color is read from the theme on each composition. Size and typography match
    // secondaryButton, so only the colors differ between them.
    styledButton(
        text = text,
        modifier = modifier,
        enabled = enabled,
        color = buttonColors(ThemeDefaults.defaultTheme.current.tertiary),
        size = SpacingPresets.mediumPadding,
        typo = mediumTypography(),
        onClick = onClick,
        label = label
    )
}

/**
 * === ICON BUTTON COMPONENTS ===
 */

/**
 * Button with optional leading and trailing icons, colored from the theme's primary color.
 *
 * @param leadingIcon Icon shown before the text, if any
 * @param trailingIcon Icon shown after the text, if any
 * @param text Button text
 * @param onClick Callback when button is pressed
 * @param modifier Modifier to apply to the button
 * @param enabled Whether button is interactive
 */
@Composable
fun iconPairButton(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    onClick: () -> Unit,
    label: String? = null,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null
) {
    // Each icon is wrapped only when given, so a missing icon reaches the core button as a null
    // slot rather than an empty one. A null contentDescription makes the icons decorative for
    // accessibility services, which leaves the text or label to describe the button.
    styledButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        enabled = enabled,
        color = buttonColors(ThemeDefaults.defaultTheme.current.primary),
        size = SpacingPresets.smallPadding,
        leadingIcon = if (leadingIcon != null) {
            { Icon(leadingIcon, null) }
        } else null,
        trailingIcon = if (trailingIcon != null) {
            { Icon(trailingIcon, null) }
        } else null,
        typo = smallTypography(),
        label = label
    )
}

/**
 * Button with optional leading and trailing icons and the default colors.
 *
 * @param leadingIcon Icon shown before the text, if any
 * @param trailingIcon Icon shown after the text, if any
 * @param text Button text
 * @param onClick Callback when button is pressed
 * @param modifier Modifier to apply to the button
 * @param enabled Whether button is interactive
 */
@Composable
fun iconLabelButton(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    onClick: () -> Unit,
    label: String? = null,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null
) {
    // Same slots and sizing as iconPairButton. The only difference is the default colors instead
    // of the theme's primary color.
    styledButton(
        text = text,
        modifier = modifier,
        enabled = enabled,
        color = defaultButtonColors(),
        size = SpacingPresets.smallPadding,
        typo = smallTypography(),
        onClick = onClick,
        leadingIcon = if (leadingIcon != null) {
            { Icon(leadingIcon, null) }
        } else null,
        trailingIcon = if (trailingIcon != null) {
            { Icon(trailingIcon, null) }
        } else null,
        label = label
    )
}

/**
 * Button colored from the theme's primary color, with large size and large typography.
 *
 * @param text Button text
 * @param onClick Callback when button is pressed
 * @param modifier Modifier to apply to the button
 * @param enabled Whether button is interactive
 */
@Composable
fun primaryThemeButton(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    onClick: () -> Unit,
    label: String? = null
) {
    // Same large size and typography as primaryButton. The only difference is colors derived from
    // the theme's primary color rather than the defaults.
    styledButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        color = buttonColors(ThemeDefaults.defaultTheme.current.primary),
        text = text,
        size = SpacingPresets.largePadding,
        typo = largeTypography(),
        label = label
    )
}
