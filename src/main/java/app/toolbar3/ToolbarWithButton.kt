/*
 * Builds a toolbar with the given title and a single primary button as its only action.
 */
package app.toolbar3

import androidx.compose.runtime.Composable
import app.toolbar2.Toolbar as AdvancedToolbar
import app.ui.buttons.primaryButton

@Composable
fun ToolbarWithButton(
    title: String,
    buttonLabel: String,
    onClickButton: () -> Unit,
) {
    // Each button click calls onClickButton directly, with no extra handling here.
    AdvancedToolbar(
        title = title,
        actions = {
            primaryButton(
                text = buttonLabel,
                onClick = onClickButton,
            )
        },
    )
}
