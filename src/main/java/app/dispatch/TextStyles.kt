package app.dispatch

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** Chapter and package card texts: titles bold, subtitles regular. */
fun TextStyle.sectionTitleStyle(): TextStyle = copy(fontWeight = FontWeight.Bold)

fun TextStyle.titleStyle(): TextStyle = copy(fontWeight = FontWeight.Bold)

fun TextStyle.subtitleStyle(): TextStyle = copy(fontWeight = FontWeight.Normal)
