package textstyle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.typography.Typography
import app.typography.TypographyProvider

/** Text styles of the call detail, debug, empty-state and notice rows. */
object TextStyleDefaults {
    /** The activity's entry point of type [type] (the offline lesson screen's view model factory). */
    fun <T : Any> entryPoint(type: Class<T>, activity: android.app.Activity): T =
        dagger.hilt.android.EntryPointAccessors.fromActivity(activity, type)

    fun regular(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Normal)

    fun emphasized(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Bold)

    fun toTextStyle(style: TextStyle): TextStyle = style

    fun getStyle(style: TextStyle): TextStyle = style
}

@Composable @ReadOnlyComposable
fun textStyles(): Typography = TypographyProvider.typography.current

fun bodyStyle(typography: Typography): TextStyle = typography.p2

fun toTextStyle(style: TextStyle): TextStyle = style

@JvmName("asTextStyle")
fun TextStyle.toTextStyle(): TextStyle = this

fun toTitleTextStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Bold)

fun toCaptionTextStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Normal)
