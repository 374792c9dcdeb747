/*
 * Builds the delete-step toolbar for downloads. Back and OK both go through the activity's back
 * dispatcher, and the second button runs the caller's action.
 */
package app.ui.download

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.toolbar2.showWithSubtitle
import app.ui.util.getString3
import com.melroren.qube.R

@Composable
fun showDeleteDialog(
    modifier: Modifier = Modifier,
    buttonLabel: String,
    onClick: () -> Unit
) {
    // This is null when no back-press owner is in composition, and then back and OK do nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    val toolbarTitle = getString3(R.string.toolbar_downloaded_delete)
    // OK carries the close label because it only goes back.
    val okButtonDescription = getString3(R.string.button_close)

    showWithSubtitle(
        modifier = modifier,
        backButtonOnClick = {
            backDispatcher?.onBackPressed()
        },
        okButtonDescription = okButtonDescription,
        okButtonOnClick = {
            backDispatcher?.onBackPressed()
        },
        nextButtonDescription = buttonLabel,
        nextButtonOnClick = onClick,
        toolbarTitle = toolbarTitle,
    )
}
