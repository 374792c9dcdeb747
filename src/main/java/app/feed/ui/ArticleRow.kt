/*
 * Renders one tappable feed entry as a row with a weighted text column on the left and a fixed
 * arrow image on the right. The column stacks up to four lines: an optional category, a title line
 * with optional pin, download and "NEW" markers, a date line with an optional author, and a line
 * of favorite, optional comment and view counts. All content comes from parameters and the only
 * event is onClick, so the row holds no state of its own. Counts arrive as already formatted
 * strings and are shown exactly as given.
 */
package app.feed.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.melroren.qube.R
import labelchip.secondaryChip
import app.richtext.StyledText
import theme.accentColor
import theme.dividerColor
import theme.iconTint
import theme.subtextColor
import theme.surfaceColor
import theme.titleColor
import typography.emphasized
import typography.metaStyle
import typography.smallStyle
import typography.titleStyle
import util.debounceClickable

/**
 * When category, author or commentCount is null, its whole element is dropped, along with any
 * divider or icon tied to it. The Boolean flags only add markers and never change the title text.
 */
@Composable
fun FeedRow(
    modifier: Modifier = Modifier,
    category: String?,
    isPinned: Boolean,
    title: String,
    isDownloadable: Boolean,
    isNew: Boolean,
    date: String,
    author: String?,
    favoriteCount: String,
    viewCount: String,
    commentCount: String?,
    onClick: () -> Unit
) {
    // The background comes before the padding, so the surface color fills the 16dp inset too. The
    // click handler also sits outside the padding, so the whole padded area responds to taps.
    Row(
        modifier = modifier
            .background(color = surfaceColor())
            .debounceClickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the column all the width the arrow and the 8dp gap leave, so long texts
        // ellipsize instead of pushing the arrow out. Children are 4dp apart, and the 8dp spacer
        // before the counts adds to the two 4dp gaps around it, giving 16dp in total.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Category
            category?.let { categoryText ->
                StyledText(
                    text = categoryText,
                    color = accentColor(),
                    style = emphasized(smallStyle()),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // Title with pin icon, download icon and new label
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The pin sits before the title, so a pinned title starts the icon width plus 4dp
                // further right.
                if (isPinned) {
                    Icon(
                        painter = painterResource(R.drawable.pin_16),
                        contentDescription = null,
                        tint = accentColor()
                    )
                }
                // With fill = false the title takes only its text width, so trailing markers sit
                // right after it. Its space is still capped by what the unweighted pin, download
                // icon and chip leave, so a long title ellipsizes instead of pushing those markers
                // out.
                StyledText(
                    modifier = Modifier.weight(1f, fill = false),
                    text = title,
                    color = titleColor(),
                    style = emphasized(titleStyle()),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                if (isDownloadable) {
                    Icon(
                        painter = painterResource(R.drawable.file_download_20),
                        contentDescription = null,
                        tint = iconTint()
                    )
                }
                // The label text is a fixed literal passed as is to secondaryChip.
                if (isNew) {
                    secondaryChip(text = "NEW")
                }
            }

            // Info: date and optional author
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The date has no weight, so it is measured first and keeps its full width; only
                // the author shrinks when space runs short.
                StyledText(
                    modifier = Modifier,
                    text = date,
                    color = subtextColor(),
                    style = metaStyle(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The divider exists only together with the author, so a null author leaves the
                // date without a stray separator.
                author?.let { authorText ->
                    VerticalDivider(
                        modifier = Modifier.height(12.dp),
                        color = dividerColor()
                    )
                    StyledText(
                        modifier = Modifier.weight(1f, fill = false),
                        text = authorText,
                        color = subtextColor(),
                        style = metaStyle(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            // Extra gap before the counts row
            Spacer(modifier = Modifier.height(8.dp))

            // Counts row
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Spacing here comes from end padding rather than spacedBy: each icon has 2dp
                // before its count, and each count has 9dp after it, which also leaves 9dp after
                // the last count. None of these elements has a weight.
                Row {
                    Icon(
                        painter = painterResource(R.drawable.favorite_16),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 2.dp),
                        tint = iconTint()
                    )
                    StyledText(
                        modifier = Modifier.padding(end = 9.dp),
                        text = favoriteCount,
                        color = subtextColor(),
                        style = smallStyle(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // A null commentCount skips both the comment icon and its count, so the view
                    // count directly follows the favorite count.
                    commentCount?.let { commentText ->
                        Icon(
                            painter = painterResource(R.drawable.comment_16),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 2.dp),
                            tint = iconTint()
                        )
                        StyledText(
                            modifier = Modifier.padding(end = 9.dp),
                            text = commentText,
                            color = subtextColor(),
                            style = smallStyle(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    Icon(
                        painter = painterResource(R.drawable.view_16),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 2.dp),
                        tint = iconTint()
                    )
                    StyledText(
                        modifier = Modifier.padding(end = 9.dp),
                        text = viewCount,
                        color = subtextColor(),
                        style = smallStyle(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
        // The arrow is an untinted Image with no content description, so it keeps its drawable
        // colors and carries no accessibility label.
        Image(
            painter = painterResource(R.drawable.arrow_right_20),
            contentDescription = null
        )
    }
}
