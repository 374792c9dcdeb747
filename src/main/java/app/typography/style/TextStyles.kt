package app.typography.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** The question sheet's title (bold) and captions (regular). */
fun TextStyle.toTitleStyle(): TextStyle = copy(fontWeight = FontWeight.Bold)

fun TextStyle.toCaptionStyle(): TextStyle = copy(fontWeight = FontWeight.Normal)
