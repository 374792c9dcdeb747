/*
 * Shows a paged board list with pull-to-refresh, in either row or card layout. A single LazyColumn
 * holds, in order, a header, a sticky header, an optional category row, the board items and an
 * optional error item. The paging load state feeds a refresh-error flag through an effect.
 * Measured header heights feed the top padding of an overlay column that holds the refresh
 * indicator. When the pull state reports refreshing, one effect starts the indicator, asks the
 * paged items to reload and ends it, and a create chip can float at the bottom end.
 */
package app.board.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import app.ui.progress.rememberRefreshState as rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState as PagingLoadState
import androidx.paging.compose.LazyPagingItems
import app.chip.ChipContent
import app.feed.ui.ArticleRow
import app.feed.ui.PostCard
import app.ui.components3.stateContent
import board.ui.BoardItemUiModel
import board.ui.BoardListUiState
import com.melroren.qube.R

/**
 * Needs a success state from the caller; loading and failure screens are handled elsewhere, and
 * only a failed refresh inside this screen shows an error item.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun BoardItemsSuccessScreen(
    modifier: Modifier,
    header: @Composable () -> Unit,
    stickyHeader: @Composable () -> Unit,
    uiState: BoardListUiState.SuccessState,
    boardItems: LazyPagingItems<BoardItemUiModel>
) {
    // Used as the effect key below, so each new CombinedLoadStates value that is not equal to the
    // previous one relaunches the effect.
    val loadState: CombinedLoadStates = boardItems.loadState
    // Only the refresh load counts; failed append or prepend loads leave this false, so the
    // trailing error item shows only after a failed refresh.
    var isRefreshError by remember { mutableStateOf(false) }
    // Heights are in pixels and start at zero, so before the first layout pass the indicator
    // column gets no top padding.
    var headerSize by remember { mutableStateOf(IntSize.Zero) }
    var stickyHeaderSize by remember { mutableStateOf(IntSize.Zero) }

    LaunchedEffect(key1 = loadState) {
        // Turns false again as soon as refresh moves to Loading or NotLoading.
        isRefreshError = loadState.refresh is PagingLoadState.Error
    }

    val pullRefreshState = rememberPullToRefreshState()
    // The effect enters composition only while refreshing; LaunchedEffect(Unit) runs once on entry
    // and is cancelled if this branch leaves composition.
    if (pullRefreshState.isRefreshing) {
        LaunchedEffect(Unit) {
            pullRefreshState.startRefresh()
            // LazyPagingItems.refresh only signals the paging source and does not suspend, so
            // endRefresh runs right after the reload is requested, not after the new data arrives.
            boardItems.refresh()
            pullRefreshState.endRefresh()
        }
    }

    // The nested scroll connection lets list overscroll gestures drive the pull-to-refresh state.
    Box(
        modifier = modifier
            .nestedScroll(pullRefreshState.nestedScrollConnection),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn {
            item {
                Box(
                    modifier = Modifier.onSizeChanged {
                        // Each size change writes state and recomposes the indicator padding
                        // below.
                        headerSize = it
                    },
                    contentAlignment = Alignment.TopStart
                ) {
                    header()
                }
            }

            // Stays pinned at the top after the header scrolls away; its height also counts toward
            // the indicator offset.
            stickyHeader {
                Box(
                    modifier = Modifier.onSizeChanged {
                        stickyHeaderSize = it
                    },
                    contentAlignment = Alignment.TopStart
                ) {
                    stickyHeader()
                }
            }

            if (uiState.isVisibleCategories) {
                item {
                    BoardCategoryRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        categories = uiState.categories
                    )
                }
            }

            // Reading boardItems[index] also tells paging which pages to load; null placeholders
            // draw nothing, not even a spacer.
            items(count = boardItems.itemCount) { index ->
                val item = boardItems[index]
                if (item != null) {
                    // Any other list type draws nothing but still gets the spacer below.
                    when (uiState.boardListType) {
                        BoardListType.ROW -> {
                            ArticleRow(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                category = item.category,
                                isNotice = item.isNotice,
                                title = item.title,
                                hasAttachments = item.hasAttachments,
                                newLabel = item.newLabel,
                                date = item.date,
                                editor = item.editor,
                                likeCount = item.likeCount,
                                viewCount = item.viewCount,
                                commentCount = item.commentCount,
                                onClick = item.onClick
                            )
                        }

                        BoardListType.CARD -> {
                            // The card names the same fields differently: isNotice becomes
                            // isPinned and newLabel becomes visibleNewLabel.
                            PostCard(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                category = item.category,
                                image = item.image,
                                isPinned = item.isNotice,
                                title = item.title,
                                hasAttachment = item.hasAttachments,
                                visibleNewLabel = item.newLabel,
                                date = item.date,
                                editor = item.editor,
                                likeCount = item.likeCount,
                                viewCount = item.viewCount,
                                commentCount = item.commentCount,
                                onClick = item.onClick
                            )
                        }

                        else -> {}
                    }
                    // With itemCount 3, spacers follow index 0 and 1 only, so no gap trails the
                    // last item.
                    if (index != boardItems.itemCount - 1) {
                        Spacer(
                            modifier = Modifier
                                .height(4.dp)
                        )
                    }
                }
            }

            // Added after all items, so it sits at the end of the list.
            if (isRefreshError) {
                item {
                    ErrorScaffold()
                }
            }
        }

        // Keeps the refresh indicator below both headers
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = pxToDp(headerSize.height) +
                            pxToDp(stickyHeaderSize.height)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // clipToBounds keeps the indicator from drawing above the padded top edge, over the
            // headers.
            Box(
                modifier = modifier
                    .clipToBounds()
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                stateContent(
                    modifier = Modifier
                        .align(alignment = Alignment.TopCenter),
                    pullRefreshState = pullRefreshState
                )
            }
        }

        // Declared last in the Box, so it draws over the list and the indicator.
        if (uiState.isVisibleCreateButton) {
            ChipContent(
                modifier = Modifier
                    .align(alignment = Alignment.BottomEnd)
                    .padding(16.dp),
                text = "게시글 작성하기",
                painter = painterResource(R.drawable.edit_20),
                enabled = true,
                color = primaryContainerColor(),
                buttonDefaults = chipDefaults(),
                onClick = uiState.onClickCreate,
                testTag = "button_board_create"
            )
        }
    }
}
