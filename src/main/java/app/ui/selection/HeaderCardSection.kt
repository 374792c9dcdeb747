/*
 * Lays out the error state of the tickets screen: the caller's header on top, then the data-case
 * section centred in the space below it, fed from uiState.dataCase's selected portal, selected
 * data case and loaded flag.
 */
package app.ui.selection

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.datacase.DataCaseSection
import com.melroren.qube.ticket.uistate.TicketsUiState

@Composable
internal fun showHeaderCard(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    uiState: TicketsUiState.Error
) {
    Column(modifier = modifier) {
        header()

        // weight(1f) gives the box all the column height the header leaves.
        Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
            val dataCase = uiState.dataCase
            DataCaseSection(
                selectedPortal = dataCase.selectedPortal,
                selectedDataCase = dataCase.selectedDataCase,
                isDataCaseLoaded = dataCase.isDataCaseLoaded
            )
        }
    }
}
