package app.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import board.BoardAttachmentUiModel

// The post screen names the header, the heart row and the attachment sheet's parameters in its own words.

@Composable
internal fun postInfo(
    title: String,
    category: String?,
    editor: String?,
    date: String,
    viewCount: String,
    onClickAttachment: () -> Unit,
    attachmentButtonLabel: String?,
) = app.ui.post.postInfo(
    title = title, category = category, author = editor, date = date, viewCount = viewCount,
    onClickAttachment = onClickAttachment, attachmentLabel = attachmentButtonLabel,
)

@Composable
internal fun favoriteCommentRow(
    modifier: Modifier,
    favoriteHighlight: Boolean,
    favoriteCount: Int,
    commentCount: String?,
    onClickFavorite: () -> Unit,
    onClickComment: () -> Unit,
) = app.ui.post.favoriteCommentRow(
    modifier = modifier, isFavorite = favoriteHighlight, favoriteCount = favoriteCount, comment = commentCount,
    onClickFavorite = onClickFavorite, onClickComment = onClickComment,
)

@Composable
internal fun BoardItemDetailAttachmentBottomSheet(onDismiss: () -> Unit, items: List<BoardAttachmentUiModel>) =
    app.ui.post.BoardItemDetailAttachmentBottomSheet(onDismissRequest = onDismiss, attachmentItems = items)
