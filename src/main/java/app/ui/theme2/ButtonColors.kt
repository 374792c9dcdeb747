package app.ui.theme2

import androidx.compose.ui.graphics.Color

/**
 * The colours of one button: its fill and its text/icon colour, enabled and disabled.
 */
class ButtonColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
)
