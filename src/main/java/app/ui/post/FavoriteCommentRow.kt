/*
 * Draws a bar on the card background with a 1dp divider line along its top edge, holding a
 * favorite area and an optional comment area. Each area is a row of a 20dp icon and a text, made
 * tappable through debounceClickable and wired to the caller's callbacks. The composable holds no
 * state. Favorite status, count and comment text all come from the caller. A tap only reports
 * back, and the display changes only when the caller recomposes with new values.
 */
package app.ui.post

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.colors.NavigationBarPadding
import app.richtext.StyledText
import app.textstyles.TextStyleDefaults
import app.ui.util.debounceClickable
import com.melroren.qube.R

@Composable
fun favoriteCommentRow(
    modifier: Modifier = Modifier,
    isFavorite: Boolean,
    favoriteCount: Int,
    comment: String?,
    onClickFavorite: () -> Unit,
    onClickComment: () -> Unit
) {
    // Read outside the draw lambda, which is not a composable scope
    val dividerColor = NavigationBarPadding.dividerColor()
    // Modifier order matters here: background and drawBehind come before padding, so the fill and
    // the top line cover the full row bounds rather than the padded content area.
    Row(
        modifier = modifier
            .background(NavigationBarPadding.cardBackground())
            .drawBehind {
                // Converted inside the DrawScope because dp-to-pixel conversion needs the current
                // density; at density 3 this gives a 3px stroke.
                val strokeWidth = 1.dp.toPx()
                // Drawn at y = 0 from the left edge to size.width, so the line runs along the top
                // edge only, across the full width.
                drawLine(
                    color = dividerColor,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    strokeWidth = strokeWidth
                )
            }
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes after debounceClickable, so the 8dp vertical padding lies inside the touch
        // target and enlarges it.
        Row(
            modifier =
            Modifier
                .debounceClickable(onClick = onClickFavorite)
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Both the drawable and the tint switch on isFavorite, so the filled icon always
            // appears in the accent color and the outline icon in the neutral color.
            Icon(
                painterResource(
                    id = if (isFavorite) {
                        R.drawable.favoritefill_20
                    } else {
                        R.drawable.favorite_20
                    }
                ),
                contentDescription = null,
                tint = if (isFavorite) NavigationBarPadding.accentColor() else NavigationBarPadding.neutralColor()
            )
            // The count is shown with plain toString, so 1200 appears as "1200"; its color follows
            // the same isFavorite switch as the icon.
            StyledText(
                text = favoriteCount.toString(),
                color = if (isFavorite) NavigationBarPadding.accentColor() else NavigationBarPadding.subtleTextColor(),
                style = TextStyleDefaults.body2(),
            )

        }
        // A null comment removes the whole area, including its tap target, so onClickComment
        // cannot fire; an empty string still shows the icon with no text.
        if (comment != null) {
            Row(
                modifier =
                Modifier
                    .debounceClickable(onClick = onClickComment)
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(
                        id = R.drawable.comment_20
                    ),
                    contentDescription = null,
                    tint = NavigationBarPadding.neutralColor()
                )
                StyledText(
                    text = comment,
                    color = NavigationBarPadding.subtleTextColor(),
                    style = TextStyleDefaults.body2(),
                )
            }
        }

    }
}
