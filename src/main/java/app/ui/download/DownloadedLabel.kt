/*
 * Shows only the downloaded title, passing no button labels or handlers, so showWithSubtitle's
 * defaults apply.
 */
package app.ui.download

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.toolbar2.showWithSubtitle
import app.ui.util.getString3
import com.melroren.qube.R

@Composable
fun showDownloadedLabel(modifier: Modifier = Modifier) {
    val toolbarTitle = getString3(R.string.toolbar_downloaded)
    showWithSubtitle(
        modifier = modifier,
        toolbarTitle = toolbarTitle
    )
}
