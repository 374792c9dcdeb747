/*
 * Composable that forwards its keys and header slots straight to BoardScreen.
 */
package ui.board.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import board.list.BoardScreen

@Composable
fun BoardHeader(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    stickyHeader: @Composable () -> Unit,
    boardKey: String,
    restoreKey: String,
) {
    // The stickyHeader slot is passed as BoardScreen's boardListContent.
    BoardScreen(
        boardKey = boardKey,
        restoreKey = restoreKey,
        header = header,
        boardListContent = stickyHeader,
    )
}
