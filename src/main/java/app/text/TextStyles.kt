package app.text

import androidx.compose.ui.text.TextStyle
import app.typography.FontFamilies

/** Text styles of form fields: what a style leaves unset comes from the app's font. */
object TextStyleDefaults {
    fun style(textStyle: TextStyle): TextStyle = TextStyle(fontFamily = FontFamilies.fontFamily).merge(textStyle)
}

fun TextStyle.toTextStyle(): TextStyle = TextStyleDefaults.style(this)
