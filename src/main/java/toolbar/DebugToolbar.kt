package toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** The debug screen's toolbar: a back icon and a title. */
@Composable
fun ToolbarWithSubtitle(
    modifier: Modifier = Modifier,
    navigationIcon: Painter,
    onNavigationPressed: () -> Unit,
    title: String,
) = app.toolbar2.ToolbarWithSubtitle(
    modifier = modifier,
    navigationIcon = navigationIcon,
    navigationClick = onNavigationPressed,
    title = title,
)
