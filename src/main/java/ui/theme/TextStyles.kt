package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.typography.Typography
import app.typography.TypographyProvider

/** Text styles of the chapter rows and video lesson cards. */
object TextStyleDefaults {
    /** The activity's entry point of type [type] (the board detail screen's view model factory). */
    fun <T : Any> entryPoint(type: Class<T>, activity: android.app.Activity): T =
        dagger.hilt.android.EntryPointAccessors.fromActivity(activity, type)

    @Composable @ReadOnlyComposable
    fun body(): TextStyle = TypographyProvider.typography.current.p3

    fun emphasized(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Bold)

    fun titleStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Bold)

    fun bodyStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Normal)
}

/** The font size of the player's time texts, in sp. */
fun controlTextSize(): Float = 12f
