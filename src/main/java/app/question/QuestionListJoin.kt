package app.question

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.CombinedLoadStates
import androidx.paging.compose.LazyPagingItems
import app.player.PlayerRole
import app.question3.QuestionUiModel
import datacase.ui.QuestionList

/** The question list under the names the my-questions screen passes. */
@Composable
internal fun QuestionList(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    questions: LazyPagingItems<QuestionUiModel>,
    loadStates: CombinedLoadStates,
    listState: LazyListState,
    onQuestionClick: (QuestionUiModel) -> Unit,
    onEditClick: (QuestionUiModel) -> Unit,
    onAnswerClick: (QuestionUiModel) -> Unit,
    onDeleteClick: (QuestionUiModel) -> Unit,
    onKlassClick: (QuestionUiModel) -> Unit,
    onRetry: () -> Unit,
    role: PlayerRole,
    onTicketClick: () -> Unit,
) = QuestionList(
    modifier = modifier,
    contentPadding = contentPadding,
    model = questions,
    loadState = loadStates,
    scrollState = listState,
    onExpand = onQuestionClick,
    onCreate = onAnswerClick,
    onModify = onEditClick,
    onDelete = onDeleteClick,
    onClickKlassRoomLink = onKlassClick,
    onRetry = onRetry,
    role = role,
    onClickAction = onTicketClick,
)
