package app.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The kit's primary button. */
@Composable
fun primaryButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) =
    app.ui.buttons.primaryButton(modifier = modifier, text = text, onClick = onClick)
