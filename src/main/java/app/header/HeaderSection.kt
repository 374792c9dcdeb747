/*
 * Shows the caller's header followed by an Empty state's title, subtitle and details, drawn
 * through DataCaseSection in a column aligned to the top and start.
 */
package app.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.datacase.DataCaseSection
import galsano.state.CourseTicketsState

@Composable
fun buildHeaderSection(
    modifier: Modifier = Modifier,
    uiState: CourseTicketsState.Empty,
    header: @Composable () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        header()


        // The 16dp horizontal and 12dp vertical padding sits on the wrapping Box, not on
        // DataCaseSection itself.
        Box(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 12.dp
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // orEmpty turns a null empty.title into an empty string, so the title argument is
            // never null; subtitle and details pass through unchanged.
            DataCaseSection(
                Modifier.fillMaxSize().align(Alignment.Center),
                uiState.empty.title.orEmpty(),
                uiState.empty.subtitle,
                uiState.empty.details
            )
        }


    }
}
