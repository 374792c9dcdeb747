/*
 * Composable tickets toolbar that puts a settings icon in the first icon slot, calling onClick,
 * and takes its subtitle from the toolbar_tickets string resource.
 */
package app.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.toolbar2.ToolbarWithSubtitle
import app.ui.res.drawablePainter
import app.ui.util.getString3
import com.melroren.qube.R

@Composable
fun ticketsToolbar(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val subtitle = getString3(R.string.toolbar_tickets)

    // UI tests can locate this toolbar by the "tickets_toolbar" test tag.
    ToolbarWithSubtitle(
        modifier = modifier,
        firstIcon = drawablePainter(R.drawable.setting_32),
        firstClick = onClick,
        subtitle = subtitle,
        testTag = "tickets_toolbar"
    )
}
