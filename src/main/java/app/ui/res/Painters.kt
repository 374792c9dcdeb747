package app.ui.res

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** The painter of a drawable resource. */
@Composable
fun drawablePainter(@DrawableRes id: Int): Painter = painterResource(id)
