package toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/** The player's top area's call of the toolbar: a back icon and one icon on the right. */
@Composable
fun ToolbarWithSubtitle(
    modifier: Modifier = Modifier,
    navigationIcon: Painter,
    rightIcon: Painter,
    onNavigateBackInvoked: () -> Unit,
    onRightActionInvoked: () -> Unit,
    iconTint: Color,
    namespace: String,
) = app.toolbar2.ToolbarWithSubtitle(
    modifier = modifier,
    navigationIcon = navigationIcon,
    firstIcon = rightIcon,
    navigationClick = onNavigateBackInvoked,
    firstClick = onRightActionInvoked,
    tint = iconTint,
    testTag = namespace,
)

/** The downloaded-lesson screens' toolbar: a back icon in the given colour. */
@Composable
fun ToolbarWithSubtitle(
    modifier: Modifier = Modifier,
    navigationIcon: Painter,
    onNavigationClick: () -> Unit,
    color: Color,
) = app.toolbar2.ToolbarWithSubtitle(
    modifier = modifier,
    navigationIcon = navigationIcon,
    navigationClick = onNavigationClick,
    tint = color,
)

/** The course detail toolbar: a back icon only. */
@Composable
fun ToolbarWithSubtitle(
    modifier: Modifier = Modifier,
    subtitleOnClick: () -> Unit,
    contentDescription: String,
    navigationIcon: Painter,
) = app.toolbar2.ToolbarWithSubtitle(
    modifier = modifier,
    navigationIcon = navigationIcon,
    navigationClick = subtitleOnClick,
    testTag = contentDescription,
)
