package app.ui.labelchip

import androidx.compose.ui.graphics.Color

/**
 * Data representing colors for chip label.
 *
 * @param selectedBackground Background color when selected.
 * @param selectedContent Text color when selected.
 * @param background Default background color.
 * @param content Default text color.
 */
class LabelChipColors(
    val selectedBackground: Color,
    val selectedContent: Color,
    val background: Color,
    val content: Color,
)
