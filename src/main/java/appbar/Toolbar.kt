package appbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.toolbar2.ToolbarWithSubtitle

/** A toolbar with only a back icon: the app's toolbar with [painter] as its navigation icon. */
@Composable
fun Toolbar(modifier: Modifier = Modifier, painter: Painter, onBack: () -> Unit, tint: Color) =
    ToolbarWithSubtitle(modifier = modifier, navigationIcon = painter, navigationClick = onBack, tint = tint)
