package notification

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.dialog.DialogWithCloseIcon

/** A coloured bar across the page with a message and a close icon. */
@Composable
fun NotificationBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    notificationBarText: String,
    notificationBarClick: () -> Unit,
) = DialogWithCloseIcon(modifier = modifier, color = backgroundColor, text = notificationBarText, onClickClose = notificationBarClick)
