package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** [px] pixels in dp at the current density. */
@Composable
fun pxToDp(px: Int): Dp = px.pxToDp()
