package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [ActionButton] under the quiz screen's argument names. */
@Composable
fun ActionButton(modifier: Modifier = Modifier, label: String, testTag: String, onClick: () -> Unit) =
    ActionButton(modifier = modifier, text = label, testTag = testTag, onClick = onClick)
