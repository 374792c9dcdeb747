package bc

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** Texts of the course and lecture cards: titles bold, subtitles regular. */
fun TextStyle.asTitleStyle(): TextStyle = copy(fontWeight = FontWeight.Bold)

fun titleTextStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Bold)

fun klassTitleTextStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)

fun subTitleTextStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Normal)

fun TextStyle.toTextStyle(): TextStyle = this
