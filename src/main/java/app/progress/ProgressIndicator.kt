package app.progress

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The lesson card's progress ring, full at [progress] 1. */
@Composable
fun ProgressIndicator(modifier: Modifier = Modifier, progress: Int, color: Color) =
    CircularProgressIndicator(progress = { progress.toFloat() }, modifier = modifier, color = color)
