/*
 * Builds Compose alert dialogs with two buttons or one on top of AlertDialog, passing title, text,
 * onDismiss and cancelable straight through. Each button runs its own callback and then onDismiss,
 * so the caller's dismiss handler fires after every button press as well as on a dismiss request.
 */
package app.alert

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.buttons.primaryButton
import app.ui.buttons.secondaryButton
import app.ui.util.testTag

@Composable
fun showTwoButtonDialog(
  title: String? = null,
  text: String? = null,
  onDismiss: () -> Unit = {},
  cancelable: Boolean = false,
  positiveLabel: String,
  onClickPositive: () -> Unit,
  negativeLabel: String,
  onClickNegative: () -> Unit
) {
  // The negative button is placed before the positive one. Both use weight(1f), so they split the
  // space equally, and their test tags stay fixed.
  AlertDialog(
    title = title,
    message = text,
    onDismissRequest = onDismiss,
    dismissible = cancelable,
    content = {
      secondaryButton(
        label = negativeLabel,
        onClick = {
          onClickNegative()
          onDismiss()
        },
        modifier = Modifier.testTag("alert_dialog_negative_button").weight(1f)
      )
      primaryButton(
        modifier = Modifier.testTag("alert_dialog_positive_button").weight(1f),
        label = positiveLabel,
        onClick = {
          onClickPositive()
          onDismiss()
        }
      )
    }
  )
}

@Composable
fun showOneButtonDialog(
  title: String? = null,
  text: String? = null,
  onDismiss: () -> Unit = {},
  cancelable: Boolean = false,
  positiveLabel: String,
  onClickPositive: () -> Unit
) {

  // The single positive button keeps the same test tag as in the two-button dialog, so the same
  // lookup finds it in either dialog.
  AlertDialog(
    title = title,
    message = text,
    dismissible = cancelable,
    onDismissRequest = onDismiss,
    content = {
      primaryButton(
        modifier = Modifier.testTag("alert_dialog_positive_button").weight(1f),
        label = positiveLabel,
        onClick = {
          onClickPositive()
          onDismiss()
        }
      )
    }
  )
}
