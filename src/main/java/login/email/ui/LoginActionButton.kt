package login.email.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.buttons.primaryButton

/** The login form's full-width action button, found by its test tag. */
@Composable
internal fun ActionButton(modifier: Modifier, text: String, isEnabled: Boolean, onClick: () -> Unit, testTag: String) =
    primaryButton(modifier = modifier.testTag(testTag), text = text, enabled = isEnabled, onClick = onClick)
