package datacase.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.player.PlayerRole
import app.question3.QuestionUiModel

// The question list's rows: the empty state, one card per question, and the footer.

/** The empty list: the role's message; a list under a header offers the expand action. */
@Composable
internal fun QuestionListEmptyItem(role: PlayerRole, contextModifiable: @Composable (() -> Unit)?, onClickAction: () -> Unit) =
    EmptyQuestion(modifier = Modifier, role = role, showExpandAction = contextModifiable != null, onClickAction = onClickAction)

/** One question card (nothing while its page is still a placeholder). */
@Composable
internal fun QuestionListItems(
    item: QuestionUiModel?,
    onExpand: (QuestionUiModel) -> Unit,
    onCreate: (QuestionUiModel) -> Unit,
    onModify: (QuestionUiModel) -> Unit,
    onDelete: (QuestionUiModel) -> Unit,
    onClickKlassRoomLink: (QuestionUiModel) -> Unit,
) {
    if (item == null) return
    app.question4.Content(
        item = item,
        onExpand = onExpand,
        onCreate = onCreate,
        onModify = onModify,
        onDelete = onDelete,
        onClickKlassRoomLink = onClickKlassRoomLink,
    )
}

/** Below the last card: a spinner while the next page loads, the error with a retry when it failed. */
@Composable
internal fun QuestionListFooter(loadState: CombinedLoadStates, onRetry: () -> Unit) {
    when (val append = loadState.append) {
        is LoadState.Loading -> DataCaseLoading()
        is LoadState.Error -> ErrorView(contentPadding = PaddingValues(vertical = 16.dp), error = append.error, onRetry = onRetry)
        else -> {}
    }
}
