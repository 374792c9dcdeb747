package design.chip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The label chip in the brand colours (app.ui.labelchip.primaryChip). */
@Composable
fun primaryChip(modifier: Modifier = Modifier, text: String) = app.ui.labelchip.primaryChip(modifier = modifier, text = text)
