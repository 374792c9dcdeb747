/*
 * Renders the board while data loads: the header, the category row when SuccessState enables it,
 * and a progress spinner in a box that fills the remaining height.
 */
package app.board.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import board.ui.BoardListUiState

@Composable
fun showLoadingContent(modifier: Modifier, header: @Composable () -> Unit, uiState: BoardListUiState.SuccessState) {
    Column(modifier = modifier) {
        header()
        if (uiState.isVisibleCategories) BoardCategoryRow(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            categories = uiState.categories
        )
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // No contentAlignment is given, so the spinner sits at the box's top-start corner.
            CircularProgressIndicator()
        }
    }
}
