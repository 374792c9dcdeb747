/*
 * Shows a screen-level error: the header above a weighted box holding DataCaseSection, with
 * message, button label and click action all taken from ErrorState. No category row is drawn in
 * this state.
 */
package app.board.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.datacase.DataCaseSection
import board.ui.BoardListUiState

@Composable
fun showBoardHeader(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    uiState: BoardListUiState.ErrorState
) {
    Column(modifier = modifier) {
        header()
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            DataCaseSection(
                message = uiState.message,
                errorButtonText = uiState.buttonLabel,
                onErrorButtonClick = uiState.onClick
            )
        }
    }
}
