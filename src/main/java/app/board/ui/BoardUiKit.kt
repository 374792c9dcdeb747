@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.board.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.datacase.DataCaseSection
import app.typography.Typography
import app.typography.TypographyProvider
import app.ui.util.debounceClickable as debouncedClick
import board.ui.BoardItemUiModel
import board.ui.BoardViewMode
import com.melroren.qube.R
import androidx.compose.material3.Text as MaterialText
import app.ui.util.getStringOrEmpty
import ui.theme.ThemeDefaults
import app.ui.refresh.endRefresh as finishRefresh
import app.ui.refresh.isRefreshing as refreshing
import app.ui.refresh.nestedScrollConnection as refreshConnection
import app.ui.refresh.startRefresh as beginRefresh

// Colours, texts and small parts of the board list, in the names its screens call.

/** The board list's layout: rows or picture cards. */
typealias BoardListType = BoardViewMode

/** Colours of the board's category row. */
object NavigationBarPadding {
    @Composable @ReadOnlyComposable
    fun surfaceColor(): Color = ThemeDefaults.current.container

    @Composable @ReadOnlyComposable
    fun selectedBackgroundColor(): Color = ThemeDefaults.current.shadow

    @Composable @ReadOnlyComposable
    fun selectedTextColor(): Color = ThemeDefaults.current.container

    @Composable @ReadOnlyComposable
    fun unselectedTextColor(): Color = ThemeDefaults.current.hint
}

object TextStyleDefaults {
    @Composable @ReadOnlyComposable
    fun typography(): Typography = TypographyProvider.typography.current

    fun labelStyle(typography: Typography): TextStyle = typography.span2
}

fun Modifier.debounceClickable(onClick: () -> Unit): Modifier = debouncedClick(onClick = onClick)

@Composable
fun Text(text: String, color: Color, style: TextStyle) = MaterialText(text = text, color = color, style = style)

@Composable @ReadOnlyComposable
fun primaryContainerColor(): Color = ThemeDefaults.current.secondary

@Composable @ReadOnlyComposable
fun chipDefaults(): Color = Color.White

@Composable
fun pxToDp(px: Int): Dp = app.ui.util.pxToDp(px)

@Composable
fun DataCaseSection(message: String) = DataCaseSection(text = message)

@Composable
fun DataCaseSection(message: String, errorButtonText: String, onErrorButtonClick: () -> Unit) =
    DataCaseSection(text = message, buttonText = errorButtonText, onClick = onErrorButtonClick)

/** The "write a post" button that floats over the list. */
@Composable
fun ChipContent(
    modifier: Modifier,
    text: String,
    painter: Painter,
    enabled: Boolean,
    color: Color,
    buttonDefaults: Color,
    onClick: () -> Unit,
    testTag: String,
) {
    Row(
        modifier = modifier
            .testTag(testTag)
            .clip(RoundedCornerShape(24.dp))
            .background(color)
            .debouncedClick(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = painter, contentDescription = null, tint = buttonDefaults, modifier = Modifier.size(20.dp))
        MaterialText(text = text, color = buttonDefaults, style = TypographyProvider.typography.current.span2)
    }
}

/** The row under the list when a refresh failed. */
@Composable
fun ErrorScaffold() {
    DataCaseSection(
        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
        text = getStringOrEmpty(resId = R.string.datacase_unknown_error_message),
    )
}

val BoardItemUiModel.isNotice: Boolean get() = isPined
val BoardItemUiModel.hasAttachments: Boolean get() = hasAttachment
val BoardItemUiModel.newLabel: Boolean get() = visibleNewLabel
val BoardItemUiModel.editor: String? get() = editorName
val BoardItemUiModel.likeCount: String get() = favoriteCount

/** The paged list's own load state under the board's header. */
sealed class BoardItemsUiState {
    data object Loading : BoardItemsUiState()
    data object Empty : BoardItemsUiState()
    data object Success : BoardItemsUiState()
    data class Error(val error: Throwable?) : BoardItemsUiState()
}

@Composable
@JvmName("showErrorContentOf")
fun showErrorContent(
    modifier: Modifier,
    header: @Composable () -> Unit,
    uiState: board.ui.BoardListUiState.SuccessState,
    error: Throwable?,
    boardItems: androidx.paging.compose.LazyPagingItems<BoardItemUiModel>,
) = showErrorContent(modifier, header, uiState, error ?: IllegalStateException(), boardItems)

val androidx.compose.material3.pulltorefresh.PullToRefreshState.isRefreshing: Boolean get() = refreshing
val androidx.compose.material3.pulltorefresh.PullToRefreshState.nestedScrollConnection get() = refreshConnection
suspend fun androidx.compose.material3.pulltorefresh.PullToRefreshState.startRefresh() = beginRefresh()
suspend fun androidx.compose.material3.pulltorefresh.PullToRefreshState.endRefresh() = finishRefresh()
