package button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.buttons.ActionButton

/** The lesson-ended screens' buttons: the app's action button with an icon tinted like its text. */
@Composable
fun ChapterButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    testTag: String? = null,
    icon: (@Composable (Color) -> Unit)? = null,
) = ActionButton(modifier = modifier, text = text, testTag = testTag, icon = icon, onClick = onClick)
