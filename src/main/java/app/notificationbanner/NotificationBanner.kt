package app.notificationbanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.typography.TypographyProvider
import app.ui.buttons.secondaryButton
import ui.theme.ThemeDefaults

/** A notice across the screen with one action button (e.g. the gallery's limited-access notice). */
@Composable
fun NotificationBanner(modifier: Modifier = Modifier, message: String, buttonText: String, onButtonClick: () -> Unit) {
    Row(
        modifier = modifier.background(ThemeDefaults.current.container).padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StyledText(
            modifier = Modifier.weight(1f),
            text = message,
            color = ThemeDefaults.current.shadow,
            style = TypographyProvider.typography.current.p3,
        )
        secondaryButton(text = buttonText, onClick = onButtonClick)
    }
}
