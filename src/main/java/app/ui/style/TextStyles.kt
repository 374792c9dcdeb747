package app.ui.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** Text styles of the empty recent-card screen: a bold title over a regular message. */
object TextStyleDefaults {
    fun titleStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Bold)

    fun messageStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Normal)
}
