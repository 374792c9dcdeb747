/*
 * Stacks the caller's header above a DataCaseSection filled from an Error state's title, subtitle
 * and details, in a column aligned to the top and start.
 */
package app.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.datacase.DataCaseSection
import galsano.state.CourseTicketsState
import androidx.compose.foundation.layout.navigationBarsPadding

@Composable
fun buildHeaderContent(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    uiState: CourseTicketsState.Error,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        header()
        // The section takes the full width with 16dp side and 12dp vertical padding, and
        // navigationBarsPadding then adds the navigation bar inset so it sits clear of that bar.
        DataCaseSection(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp).navigationBarsPadding(),
            uiState.error.title,
            uiState.error.subtitle,
            uiState.error.details
        )
    }
}
