/*
 * Shows the content for an empty downloads list: a centred message, then a button that opens the
 * tickets destination. Both strings are resolved through getStringOrEmpty, and the navigation
 * controller comes from a composition local.
 */
package app.downloaded

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.alertdialog.LocalNavController
import app.navigation.NavMode
import app.navigation.navigateTo
import app.richtext.StyledText
import app.typography.LocalTypography
import app.ui.buttons.ActionButton
import app.ui.util.getStringOrEmpty
import com.melroren.qube.R
import ui.theme.LocalExtendedTheme

@Composable
fun DownloadedEmptyState() {
    val navController = LocalNavController.current
    Column(
        modifier = Modifier,
    ) {
        StyledText(
            text = getStringOrEmpty(R.string.datacase_downloaded_empty_message),
            baseStyle = LocalExtendedTheme.current.divider,
            baseStyleFont = LocalTypography.current.paragraph3,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The click lambda captures the navController read at the top of this composable, so
        // navigation goes through the controller of the current composition.
        ActionButton(
            text = getStringOrEmpty(R.string.datacase_downloaded_empty_button),
            onClick = { navController.navigateTo("tickets", NavMode.Default) }
        )
    }
}
