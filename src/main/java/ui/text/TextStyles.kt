package ui.text

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** An answer's body and its caption lines. */
fun TextStyle.toBodyStyle(): TextStyle = copy(fontWeight = FontWeight.Normal)

fun TextStyle.toCaptionStyle(): TextStyle = copy(fontWeight = FontWeight.Normal)
