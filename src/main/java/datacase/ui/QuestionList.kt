/*
 * Renders a paged question list in a scrolling column. An optional header slot comes first. After
 * it comes either a single empty-state item, or one row per question followed by a footer driven
 * by the paging load state. Every user action is forwarded as a callback to the row and footer
 * composables. The list keeps no state of its own beyond the caller's scroll state.
 */
package datacase.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.question3.QuestionUiModel
import app.player.PlayerRole

@Composable
fun QuestionList(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    model: LazyPagingItems<QuestionUiModel>,
    loadState: androidx.paging.CombinedLoadStates,
    scrollState: LazyListState,
    onExpand: (QuestionUiModel) -> Unit,
    onCreate: (QuestionUiModel) -> Unit,
    onModify: (QuestionUiModel) -> Unit,
    onDelete: (QuestionUiModel) -> Unit,
    onClickKlassRoomLink: (QuestionUiModel) -> Unit,
    onRetry: () -> Unit,
    contextModifiable: @Composable (() -> Unit)? = null,
    role: PlayerRole = PlayerRole.PLAYER,
    onClickAction: () -> Unit = {}
) {
    LazyColumn(
        modifier = modifier.background(backgroundColor()),
        state = scrollState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(if (contextModifiable == null) 8.dp else 4.dp)
    ) {
        if (contextModifiable != null) {
            item {
                contextModifiable()
            }
        }
        
        // With zero items, only the empty item is shown and the footer is omitted. The load-state
        // footer and its retry button therefore never appear while the list is empty.
        if (model.itemCount == 0) {
            item {
                QuestionListEmptyItem(role = role, contextModifiable = contextModifiable, onClickAction = onClickAction)
            }
        } else {
            items(
                count = model.itemCount,
                key = null
            ) {
                // Indexing model is what prompts paging to load further pages, and it may yield
                // null for placeholders that are not yet loaded.
                QuestionListItems(model[it], onExpand, onCreate, onModify, onDelete, onClickKlassRoomLink)
            }

            item {
                QuestionListFooter(loadState, onRetry)
            }
        }
    }
}
