package chip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The secondary label chip under the name the notice row calls. */
@Composable
fun makeSecondaryChip(modifier: Modifier = Modifier, text: String) = app.ui.labelchip.secondaryChip(modifier = modifier, text = text)
