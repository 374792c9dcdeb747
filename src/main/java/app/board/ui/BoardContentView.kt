/*
 * Renders the board's success layout. The caller-supplied header sits on top, then a category row
 * if the state enables it, then a box that fills the remaining height. That box shows the
 * empty-data section and, when enabled, a create chip. Visibility flags, categories and the click
 * handler all come from the SuccessState passed in, so this composable keeps no state of its own.
 */
package app.board.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.chip.ChipContent
import app.datacase.DataCaseSection
import board.ui.BoardListUiState
import com.melroren.qube.R
import palette.buttonBackground
import theme.buttonContent

@Composable
fun showBoardContent(modifier: Modifier, header: @Composable () -> Unit, uiState: BoardListUiState.SuccessState) {
    Column(modifier = modifier) {
        header()
        if (uiState.isVisibleCategories) BoardCategoryRow(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            categories = uiState.categories
        )
        // weight(1f) gives this box all height left after the header and the optional category
        // row.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            DataCaseSection(message = "등록된 글이 없어요")
            // The chip is declared after DataCaseSection so it draws on top of it, pinned
            // bottom-right with 16dp padding.
            if (uiState.isVisibleCreateButton) ChipContent(
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp),
                "게시글 작성하기",
                painterResource(R.drawable.edit_20),
                true,
                buttonBackground(),
                buttonContent(),
                uiState.onClickCreate,
                testTag = "button_board_create"
            )
        }
    }
}
