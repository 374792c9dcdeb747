package app.login2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.buttons.primaryThemeButton
import app.ui.buttons.secondaryButton

/** The theme-coloured button (gray: the secondary button), found by its test tag. */
@Composable
internal fun primaryThemeButton(text: String, testTag: String, onClick: () -> Unit, isGrayColor: Boolean) =
    if (isGrayColor) secondaryButton(modifier = Modifier.testTag(testTag), text = text, onClick = onClick)
    else primaryThemeButton(modifier = Modifier.testTag(testTag), text = text, onClick = onClick)
