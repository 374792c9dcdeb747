package app.ui.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import app.ui.theme2.ContentPadding

/**
 * Preset content paddings.
 */
object SpacingPresets {
    /**
     * - Horizontal: 0dp
     * - Vertical: 5dp
     */
    val smallPadding = ContentPadding(PaddingValues(
        horizontal = 0.dp,
        vertical = 5.dp
    ))

    /**
     * - Horizontal: 0dp
     * - Vertical: 8dp
     */
    val mediumPadding = ContentPadding(PaddingValues(
        horizontal = 0.dp,
        vertical = 8.dp
    ))

    /**
     * - Horizontal: 4dp
     * - Vertical: 7dp
     */
    val largePadding = ContentPadding(PaddingValues(
        horizontal = 4.dp,
        vertical = 7.dp
    ))
}
