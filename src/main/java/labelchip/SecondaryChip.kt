package labelchip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The feed row's "NEW" label: the kit's secondary chip. */
@Composable
fun secondaryChip(modifier: Modifier = Modifier, text: String) = app.ui.labelchip.secondaryChip(modifier = modifier, text = text)
