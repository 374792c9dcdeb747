/*
 * Shows the downloaded title with one button labelled for video deletion. Pressing it runs
 * onClick.
 */
package app.ui.download

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.toolbar2.showWithSubtitle
import app.ui.util.getString3
import com.melroren.qube.R

@Composable
fun showVideoDeleteButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    val toolbarTitle = getString3(R.string.toolbar_downloaded)
    val toolBarButtonDescription = getString3(R.string.button_video_delete)
    // The delete action sits in the OK slot here, while the dialog uses the next slot.
    showWithSubtitle(
        modifier = modifier,
        okButtonDescription = toolBarButtonDescription,
        okButtonOnClick = onClick,
        toolbarTitle = toolbarTitle
    )
}
