package app.ui.unit

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

@Composable
fun pxToDp(px: Int): Dp = app.ui.util.pxToDp(px)

@Composable
@JvmName("intPxToDp")
fun Int.pxToDp(): Dp = pxToDp(this)
