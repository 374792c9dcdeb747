package setting

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** A row with a trailing icon as the settings screen's developer group calls it. */
@JvmName("ClickableListItemOfSetting")
@Composable
fun ClickableListItem(
    modifier: Modifier = Modifier,
    primaryText: String,
    trailing: Painter?,
    onClick: () -> Unit,
) = ClickableListItem(modifier = modifier, title = primaryText, onClick = onClick, icon = trailing)
