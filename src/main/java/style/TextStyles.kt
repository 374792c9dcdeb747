package style

import androidx.compose.ui.text.TextStyle
import app.typography.FontFamilies

/** A setting row's text: what the style leaves unset comes from the app's font. */
fun textStyle(textStyle: TextStyle): TextStyle = TextStyle(fontFamily = FontFamilies.fontFamily).merge(textStyle)

fun TextStyle.toTextStyle(): TextStyle = this
