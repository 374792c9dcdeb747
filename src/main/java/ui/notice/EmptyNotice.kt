package ui.notice

import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composable
import app.datacase.DataCaseSection
import app.locals.LocalTextFormatter
import com.melroren.qube.R

@Composable
fun showEmptyNotice() {
    // The title is read through the formatter from the composition, not straight from resources.
    val textFormatter = LocalTextFormatter.current
    DataCaseSection(
        modifier = f_2.c,
        title = textFormatter.getString(R.string.datacase_notice_empty_title)
    )

}
