package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.buttons.secondaryButton

/** A screen's second-rank action. */
@Composable
fun SecondaryActionButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) =
    secondaryButton(modifier = modifier, text = text, onClick = onClick)
