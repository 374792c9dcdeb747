package app.notificationbanner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import ui.theme.ThemeDefaults

/** A one-line notice under a toolbar, with an icon; the whole banner is the click target. */
@Composable
fun NotificationBanner(modifier: Modifier, icon: Painter, text: String, onClick: () -> Unit) {
    val colors = ThemeDefaults.defaultTheme.current
    Row(
        modifier = modifier.background(colors.onBackground).clickable(onClick = onClick).padding(16.dp, 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = colors.shadow)
        Text(text = text, color = colors.shadow)
    }
}
