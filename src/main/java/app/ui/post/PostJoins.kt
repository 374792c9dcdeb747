package app.ui.post

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.comment.smallTypography
import app.ui.buttons.styledButton
import app.ui.buttons.SpacingPresets
import app.ui.webview.HtmlEditorView
import colors.defaultButtonColors
import app.ui.util.debounceClickable as debouncedClick

fun HtmlEditorView.setHtml(contents: String) {
    html = contents
}

/** The attachment button of a post's header: a small button with a leading picture. */
@Composable
fun iconLabelButton(onClick: () -> Unit, icon: Painter, label: String) = styledButton(
    color = defaultButtonColors(),
    size = SpacingPresets.smallPadding,
    typo = smallTypography(),
    onClick = onClick,
    label = label,
    leadingIcon = { Icon(painter = icon, contentDescription = null, modifier = Modifier.size(20.dp)) },
)

fun Modifier.debounceClickable(onClick: () -> Unit): Modifier = debouncedClick(onClick = onClick)
