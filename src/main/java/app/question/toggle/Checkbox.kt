package app.question.toggle

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The "my questions only" checkbox under the klass room list's argument names. */
@Composable
fun Checkbox(modifier: Modifier = Modifier, checked: Boolean = false, onCheckedChange: (Boolean) -> Unit) =
    app.question4.Checkbox(modifier = modifier, checked = checked, onClick = onCheckedChange)
