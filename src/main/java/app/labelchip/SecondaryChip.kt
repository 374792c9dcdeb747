package app.labelchip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The settings sheet's name for the secondary label chip. */
@Composable
fun secondaryChip(modifier: Modifier = Modifier, text: String) = app.ui.labelchip.secondaryChip(modifier = modifier, text = text)
