package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** This length in pixels at the screen's density. */
@Composable
fun Dp.dpToPx(): Float = with(LocalDensity.current) { toPx() }

/** These pixels as a length at the screen's density. */
@Composable
fun Int.pxToDp(): Dp = with(LocalDensity.current) { toDp() }
