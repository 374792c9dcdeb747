package app.insets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

/** Colour of a question's description. */
object NavigationBarPadding {
    @Composable @ReadOnlyComposable
    fun textColor(): Color = ThemeDefaults.current.shadow
}
