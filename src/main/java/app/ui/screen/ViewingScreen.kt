/*
 * Renders a BoardDetailState.Success. From top to bottom it shows a titled toolbar with an
 * optional edit button, the post metadata, the contents filling the free height, and a favorite
 * and comment row. An attachment bottom sheet appears on demand. Its visibility is local state,
 * set by the post info's attachment click and cleared by the sheet's dismiss. Every other action
 * is a callback taken straight from the state.
 */
package app.ui.screen

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.buttons.primaryButton
import app.toolbar2.Toolbar as AdvancedToolbar
import app.ui.post.BoardDetailItemContents
import app.ui.post.BoardItemDetailAttachmentBottomSheet
import app.ui.post.favoriteCommentRow
import app.ui.post.postInfo
import app.ui.util.getStringOrEmpty
import board.BoardDetailState
import com.melroren.qube.R

@Composable
internal fun ViewingScreen(uiState: BoardDetailState.Success) {
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // remember keeps this flag across recompositions, but it starts false again whenever the
    // screen re-enters composition, because it is not saved state.
    var showAttachments by remember { mutableStateOf(false) }

    Column {
        // This is the Toolbar from app.toolbar2, imported under the alias AdvancedToolbar.
        AdvancedToolbar(
            modifier = Modifier.fillMaxWidth(),
            title = uiState.toolbarTitle,
            actions = {
                if (uiState.isVisibleModifyButton) {
                    // The edit button is added to the toolbar actions only when
                    // isVisibleModifyButton is true. Otherwise the actions slot stays empty.
                    primaryButton(
                        text = getStringOrEmpty(R.string.button_edit),
                        onClick = uiState.onClickModify
                    )
                }
            }
        )
        postInfo(
            title = uiState.title,
            category = uiState.category,
            editor = uiState.editor,
            date = uiState.date,
            viewCount = uiState.viewCount,
            onClickAttachment = { showAttachments = true },
            attachmentButtonLabel = uiState.attachmentButtonLabel
        )
        BoardDetailItemContents(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).weight(1f),
            contents = uiState.contents
        )
        favoriteCommentRow(
            modifier = Modifier.fillMaxWidth(),
            favoriteHighlight = uiState.favoriteHighlight,
            favoriteCount = uiState.favoriteCount,
            commentCount = uiState.commentCount,
            onClickFavorite = uiState.onClickFavorite,
            onClickComment = uiState.onClickComment
        )
    }

    // The sheet is emitted after the column. It is composed only while showAttachments is true and
    // leaves composition once onDismiss resets the flag.
    if (showAttachments) {
        BoardItemDetailAttachmentBottomSheet(
            onDismiss = { showAttachments = false },
            items = uiState.attachmentItems
        )
    }
}
