/*
 * Declares a public composable that takes an AlertDialogData, imported under the alias
 * DialogEventModel, with ButtonData.Style aliased as DialogVariant. It checks whether confirm and
 * dismiss are set and switches on the style for both Compact and Detailed.
 */
package app.alertdialog

import androidx.compose.runtime.Composable
import app.alertdialog.AlertDialogData
import app.alertdialog.AlertDialogData as DialogEventModel
import app.alertdialog.AlertDialogData.ButtonData.Style as DialogVariant

// Only evaluates the button and dialog styles; nothing is shown.
@Composable
public fun AlertDialog(
    dialogEventModel: DialogEventModel,
) {
    if (dialogEventModel.confirm != null)
        AlertDialogData.ButtonData.Style.Primary
    if (dialogEventModel.dismiss != null)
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
