package app.ui.button

import androidx.compose.runtime.Composable

/** The comment editor's small buttons: register/save, and the outlined cancel. */
@Composable
fun labeledButton(text: String, onClick: () -> Unit, isEnabled: Boolean) =
    app.ui.buttons.secondaryButton(text = text, onClick = onClick, enabled = isEnabled)

@Composable
fun secondaryLabeledButton(text: String, onClick: () -> Unit, isEnabled: Boolean) =
    app.ui.buttons.outlinedButton(text = text, onClick = onClick, enabled = isEnabled)
