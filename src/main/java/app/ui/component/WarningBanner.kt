package app.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.dialog.DialogWithCloseIcon

/** The video lesson screen's network warning: the closable banner in the given colour. */
@Composable
fun WarningBanner(modifier: Modifier = Modifier, colors: Color, text: String, onClose: () -> Unit) =
    DialogWithCloseIcon(modifier = modifier, color = colors, text = text, onClickClose = onClose)
