/*
 * Renders the imported Toolbar with the given title and puts one primary button in its content
 * slot. Clicks on that button go to onClickButton.
 */
package app.toolbar4

import androidx.compose.runtime.Composable
import app.toolbar2.Toolbar as AdvancedToolbar
import app.ui.buttons.primaryButton

@Composable
fun renderToolbar(title: String, buttonLabel: String, onClickButton: () -> Unit) {
    AdvancedToolbar(title = title) {
        primaryButton(
            text = buttonLabel,
            onClick = onClickButton,
        )
    }
}
