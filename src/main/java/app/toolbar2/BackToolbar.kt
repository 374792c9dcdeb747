package app.toolbar2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/** [ToolbarWithSubtitle] with just a back icon, under the quiz screen's argument names. */
@Composable
fun ToolbarWithSubtitle(modifier: Modifier = Modifier, icon: Painter, tint: Color, onBack: () -> Unit) =
    ToolbarWithSubtitle(modifier = modifier, navigationIcon = icon, navigationClick = onBack, tint = tint)
