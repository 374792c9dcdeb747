package profile.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.common.fieldWithLabel
import app.ui.buttons.outlinedButton
import app.ui.buttons.primaryThemeButton

// The menu rows and the version row's buttons as my page calls them.

@Composable
fun fieldWithLabel(
    labelText: String,
    handler: (() -> Unit)? = null,
    iconDrawable: @Composable () -> Unit = {},
    contentDescription: String,
) = fieldWithLabel(modifier = Modifier, label = labelText, content = iconDrawable, onClick = handler, tag = contentDescription)

@Composable
fun primaryThemeButton(labelText: String, handler: () -> Unit) = primaryThemeButton(text = labelText, onClick = handler)

@Composable
fun outlinedButton(labelText: String, enabled: Boolean = true, handler: () -> Unit) =
    outlinedButton(text = labelText, enabled = enabled, onClick = handler)
