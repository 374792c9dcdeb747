/*
 * Renders a paged list of notice models in a lazy column, choosing what to draw from the paging
 * refresh state: real rows once loading has finished, ten placeholder rows while the first page
 * loads, and nothing on error. Row expand actions are forwarded to the caller.
 */
package app.notice.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.theme.backgroundColor
import notice.model.KlassNoticeUiModel

@Composable
fun TicketListContent(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    model: LazyPagingItems<KlassNoticeUiModel>,
    onItemClick: (KlassNoticeUiModel) -> Unit = {},
) {
    LazyColumn(
        modifier = modifier.background(backgroundColor()),
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        when (model.loadState.refresh) {
            is LoadState.NotLoading -> {
                if (model.itemCount != 0) {
                    items(model.itemCount) { index ->
                        val item = model[index]!!
                        NoticeItem(
                            modifier = Modifier,
                            model = item,
                            onExpand = { onItemClick(it) }
                        )
                    }
                }

                // Emitted after the rows so the loading placeholder sits at the bottom while the
                // next page is appended.
                if (model.loadState.append is LoadState.Loading) {
                    item {
                        NoticeListItems.noticeItemContent()
                    }
                }
            }

            is LoadState.Loading -> {
                items(10) {
                    NoticeListItems.noticeItemsContent()
                }
            }

            is LoadState.Error -> {
            }
        }
    }
}
