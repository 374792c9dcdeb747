/*
 * Holds a composable lambda that renders a snackbar showing the message text from its
 * SnackbarData.
 */
package question.bottomsheet

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import app.snackbar.SnackBar

internal object QuestionSheetComposableSingletons {
    val `lambda-1`: @Composable (SnackbarData) -> Unit = {
        SnackBar(it.visuals.message)
    }
}
