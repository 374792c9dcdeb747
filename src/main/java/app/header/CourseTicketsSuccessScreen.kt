/*
 * Shows a grid of ticket cards under a floating header that hides while the grid scrolls down and
 * comes back on scroll up or near the top. The header is composed twice: an invisible copy as the
 * grid's first full-width item reserves its height so the first cards start below it, and a
 * visible copy overlaid on the grid supplies the measured height used by the near-top check. A
 * scroll listener compares each grid position with the previous one to set the header's
 * visibility. The outer Box wires in the refresh state's nested scroll connection, and a refresh
 * calls the success state's refresh callback.
 */
package app.header

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.ticket3.TicketCard
import app.ui.components3.stateContent
import app.ui.progress.rememberRefreshState
import app.ui.util.testTag
import galsano.state.CourseTicketsState
import kotlin.math.abs

@Composable
fun CourseTicketsSuccessScreen(
    modifier: Modifier = Modifier,
    uiState: CourseTicketsState.Success,
    header: @Composable () -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // One column per 160 dp of screen width, capped at 4: 411 dp gives 2.56, so 2 columns, and 900
    // dp gives 5, capped to 4.
    val columnsQuantity = (screenWidthDp.toFloat() / 160).toInt().coerceAtMost(4)
    var scaffoldSize by remember { mutableStateOf(IntSize.Zero) }
    val lazyGridState = rememberLazyGridState()
    var isVisible by remember { mutableStateOf(true) }
    // Offset changes smaller than this leave visibility unchanged, so small jitters do not toggle
    // the header; at density 2.0 this is 10 px.
    val threshold = with(LocalDensity.current) { 5.dp.toPx() }
    val refreshState = rememberRefreshState()


    // The effect enters composition only while refreshing and leaves when that ends, so each new
    // refresh starts a fresh run of start, callback, end.
    if (refreshState.isRefreshing) {
        LaunchedEffect(Unit) {
            refreshState.startRefresh()
            uiState.onClickRefresh()
            refreshState.endRefresh()
        }
    }

    LaunchedEffect(Unit) {
        // show or hide the floating header depending on the scroll direction
        var previousIndex = 0
        var previousScrollOffset = 0
        // Emits a new pair whenever the first visible index or its offset changes, for as long as
        // this effect stays in composition.
        snapshotFlow {
            Pair(lazyGridState.firstVisibleItemIndex, lazyGridState.firstVisibleItemScrollOffset)
        }.collect { (currentIndex, currentScrollOffset) ->
            val isScrollingUp =
                (previousIndex > currentIndex) || (previousIndex == currentIndex && previousScrollOffset > currentScrollOffset)

            // Near the top (index 0 and offset below the overlay's height) the header is always
            // shown. Otherwise it changes only when the offset moved by at least the threshold:
            // from (3, 40) to (3, 20) it shows, and from (2, 100) to (3, 5) it hides.
            when {
                currentIndex == 0 && currentScrollOffset < scaffoldSize.height -> {
                    isVisible = true
                }

                abs(currentScrollOffset - previousScrollOffset) >= threshold -> {
                    isVisible = isScrollingUp
                }
            }

            // Saved after every emission, so the next comparison is against the latest position.
            previousIndex = currentIndex
            previousScrollOffset = currentScrollOffset
        }
    }

    Box(
        modifier = modifier.nestedScroll(refreshState.nestedScrollConnection),
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(columnsQuantity),
            modifier = Modifier.fillMaxSize(),
            state = lazyGridState,
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item(
                span = { GridItemSpan(columnsQuantity) }
            ) {
                // invisible copy of the header that reserves its space in the grid
                Box(
                    modifier = Modifier
                        .alpha(0f)
                        .padding(0.dp)
                ) {
                    header()
                    // Lies over the invisible header so the hidden copy's content is not the
                    // topmost target for touches.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .pointerInput(Unit) {}
                    )
                }
            }

            items(uiState.uiModel.size) { index ->
                val ticket = uiState.uiModel[index]

                TicketCard(
                    modifier = Modifier
                        .testTag("tickets_card")
                        .fillMaxWidth(),
                    ticket = ticket,
                    onClick = ticket.onClick
                )
            }
        }

        // Composed after the grid so it sits on top. Its height follows the animation, so it is
        // zero while the header is fully hidden.
        Box(
            modifier = Modifier
                .alpha(0.95f)
                .onSizeChanged { scaffoldSize = it }
                .pointerInput(Unit) {}
        ) {
            AnimatedVisibility(
                visible = isVisible,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                header()
            }
        }
        // Composed last so it draws above both grid and header, centred at the top.
        stateContent(
            Modifier.align(Alignment.TopCenter),
            refreshState
        )
    }
}
