package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/** [dp] density-independent pixels in pixels on this screen. */
@Composable
fun dpToPx(dp: Int): Float = with(LocalDensity.current) { dp.dp.toPx() }
