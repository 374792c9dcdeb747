package dimens

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.ui.util.pxToDp as appPxToDp

/** These pixels as a length at the screen's density. */
@Composable
fun Int.pxToDp(): Dp = appPxToDp()
