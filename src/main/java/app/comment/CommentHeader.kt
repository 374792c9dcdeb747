/*
 * Draws a one-row comment section header. It shows a bold title label in the primary text color,
 * then, after a fixed gap, an optional bold subheader in the secondary color.
 */
package app.comment

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.color.NavigationBarPadding
import app.richtext.StyledText
import app.typography.TextStyleDefaults

@Composable
fun CommentHeader(
    subheaderContents: String?,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
    ) {
        StyledText(
            text = "댓글",
            color = NavigationBarPadding.primaryTextColor(),
            style = TextStyleDefaults.bold(TextStyleDefaults.headerStyle()),
        )
        // The 4dp gap is always placed, so with a null subheader it sits after the title as empty
        // space.
        Spacer(
            modifier = Modifier.width(4.dp),
        )
        // Only a non-null subheader adds a second text, and it uses the same bold header style as
        // the title.
        if (subheaderContents != null) {
            StyledText(
                text = subheaderContents,
                color = NavigationBarPadding.secondaryTextColor(),
                style = TextStyleDefaults.bold(TextStyleDefaults.headerStyle()),
            )
        }
    }
}
