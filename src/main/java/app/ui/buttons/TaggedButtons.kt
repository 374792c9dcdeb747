package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** The outlined button with its test tag given as `tag` (the question action row's form). */
@Composable
fun outlinedButton(tag: String, text: String, onClick: () -> Unit) =
    outlinedButton(modifier = Modifier.testTag(tag), text = text, onClick = onClick)

/** The primary small button with its test tag given as `tag` (the question action row's form). */
@Composable
fun iconPairButton(tag: String, text: String, onClick: () -> Unit) =
    iconPairButton(modifier = Modifier.testTag(tag), text = text, onClick = onClick)
