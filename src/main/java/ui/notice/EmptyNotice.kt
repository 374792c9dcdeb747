/*
 * Fills the available space with a data-case section showing the empty-notice title string,
 * resolved through LocalTextFormatter.
 */
package ui.notice

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import app.datacase.DataCaseSection
import app.alertdialog.ResourceProvider as LocalTextFormatter
import com.melroren.qube.R

@Composable
fun showEmptyNotice() {
    val textFormatter = LocalTextFormatter.current
    DataCaseSection(
        modifier = Modifier.fillMaxSize(),
        text = textFormatter.getString(R.string.datacase_notice_empty_title)
    )

}
