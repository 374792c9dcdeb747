package app.style

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.TextStyle

/** Sizes and text styles of the board text field's border and label. */
object TextStyleDefaults {
    fun sizeOf(width: Float, height: Float): Size = Size(width, height)

    fun textStyleOf(textSize: TextStyle): TextStyle = textSize

    fun toStyle(style: TextStyle): TextStyle = style
}
