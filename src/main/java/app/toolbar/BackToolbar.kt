/*
 * Composable toolbar that shows a back-arrow navigation icon wired to onClick, with a subtitle
 * hard-coded here rather than taken from a string resource.
 */
package app.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.toolbar2.ToolbarWithSubtitle
import app.ui.res.drawablePainter
import com.melroren.qube.R

@Composable
fun backToolbar(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Uses the navigation icon slot, whereas the settings and tickets toolbars use the first icon
    // slot.
    ToolbarWithSubtitle(
        modifier = modifier,
        navigationIcon = drawablePainter(R.drawable.arrow_back_32),
        navigationClick = onClick,
        subtitle = "강의 숨기기",
        testTag = "tickets_toolbar"
    )
}
