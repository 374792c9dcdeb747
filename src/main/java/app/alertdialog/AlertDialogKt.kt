package app.alertdialog

import androidx.compose.runtime.Composable
import app.events.DialogEventModel

// Only evaluates the button and dialog styles; nothing is shown.
@Composable
public fun AlertDialog(
    dialogEventModel: DialogEventModel,
) {
    if (dialogEventModel.confirmButton != null)
        AlertDialogData.ButtonData.Style.Primary
    if (dialogEventModel.dismissButton != null)
        AlertDialogData.ButtonData.Style.Primary
    when (dialogEventModel.style) {
        AlertDialogData.DialogStyle.Compact -> {
            DialogVariant.Primary
        }
        AlertDialogData.DialogStyle.Detailed -> {
            DialogVariant.Primary
        }
    }
}
