package app.feed.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/** A list board's row: the feed row with its counts. */
@Composable
fun ArticleRow(
    modifier: Modifier = Modifier,
    category: String?,
    isNotice: Boolean,
    title: String,
    hasAttachments: Boolean,
    newLabel: Boolean,
    date: String,
    editor: String?,
    likeCount: String,
    viewCount: String,
    commentCount: String?,
    onClick: () -> Unit,
) = FeedRow(
    modifier = modifier, category = category, isPinned = isNotice, title = title, isDownloadable = hasAttachments,
    isNew = newLabel, date = date, author = editor, favoriteCount = likeCount, viewCount = viewCount,
    commentCount = commentCount, onClick = onClick,
)

/** A gallery board's card: the post's first picture over its feed row. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PostCard(
    modifier: Modifier = Modifier,
    category: String?,
    image: String?,
    isPinned: Boolean,
    title: String,
    hasAttachment: Boolean,
    visibleNewLabel: Boolean,
    date: String,
    editor: String?,
    likeCount: String,
    viewCount: String,
    commentCount: String?,
    onClick: () -> Unit,
) {
    Column(modifier = modifier) {
        if (image != null) {
            GlideImage(
                model = image,
                contentDescription = title,
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                contentScale = ContentScale.Crop,
            )
        }
        FeedRow(
            modifier = Modifier.fillMaxWidth(), category = category, isPinned = isPinned, title = title,
            isDownloadable = hasAttachment, isNew = visibleNewLabel, date = date, author = editor,
            favoriteCount = likeCount, viewCount = viewCount, commentCount = commentCount, onClick = onClick,
        )
    }
}
