package app.style

import androidx.compose.ui.text.TextStyle

/** The typography entries are complete text styles already (font family, size, line height). */
fun TextStyle.toAppTextStyle(): TextStyle = this
