package spacing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** Paddings of a sheet's title and message. */
fun titlePadding(): PaddingValues = PaddingValues(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 12.dp)

fun messagePadding(): PaddingValues = PaddingValues(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 24.dp)
