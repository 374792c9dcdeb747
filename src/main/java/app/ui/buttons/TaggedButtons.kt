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

/** The primary button with a test tag (the question sheet's form). */
@Composable
fun PrimaryButton(modifier: Modifier = Modifier, text: String, testTag: String, onClick: () -> Unit, enabled: Boolean = true) =
    primaryButton(modifier = modifier.testTag(testTag), text = text, enabled = enabled, onClick = onClick)

/** The secondary button with a test tag (the question sheet's form). */
@Composable
fun SecondaryButton(modifier: Modifier = Modifier, text: String, testTag: String, onClick: () -> Unit, enabled: Boolean = true) =
    secondaryButton(modifier = modifier.testTag(testTag), text = text, enabled = enabled, onClick = onClick)
