package app.ui.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.ui.theme2.ButtonColors
import app.ui.theme2.ContentPadding
import colors.defaultButtonColors

/** The colours of a primary button: the app's brand colour. */
@Composable
fun primaryButtonColors(): ButtonColors = defaultButtonColors()

/** A button's content padding. */
fun buttonStyle(padding: PaddingValues): ContentPadding = ContentPadding(padding)
