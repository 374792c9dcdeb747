/*
 * Wraps a single TextStyle in a named type for theme typography.
 */
package app.ui.theme2

import androidx.compose.ui.text.TextStyle

class ThemeTypography(val typography: TextStyle)
