package app.ui.util

import androidx.compose.runtime.Composable

/** The string of this resource id, from the composition's string provider. */
@Composable
fun Int.getString(): String = getString(this)

/** [px] pixels in dp at the screen's density. */
@Composable
fun pxToDp(px: Int): androidx.compose.ui.unit.Dp = px.pxToDp()
