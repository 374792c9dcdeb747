/*
 * Draws a single-line caption row with an author name and a date, reading the current navigation
 * route to decide whether the author appears. On the MY_QUESTION screen only the date is shown; on
 * any other or unmatched route the author, a thin divider and the date are laid out. Both texts
 * are cut off with an ellipsis and share the secondary text color and caption style.
 */
package ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.theme.LocalColorScheme
import app.typography.LocalTypography
import app.ui.util.testTag
import colors.dividerColor
import app.alertdialog.LocalNavController
import route.QuestionRoute
import textstyle.toTextStyle

@Composable
fun renderAuthorDate(modifier: Modifier = Modifier, author: String, date: String) {
    val currentRoute = LocalNavController.current.currentDestination?.route
    // Falls back to KLASS_ROOM when no entry matches the current route.
    val screen = QuestionRoute.values().firstOrNull { it.route == currentRoute }
        ?: QuestionRoute.KLASS_ROOM

    Row(modifier = modifier) {
        // For example, a current route equal to MY_QUESTION's route hides the author and divider,
        // while an unknown route falls back to KLASS_ROOM and shows them.
        if (screen != QuestionRoute.MY_QUESTION) {
            // Weight without fill lets a long author name shrink and ellipsize instead of pushing
            // the date off the row.
            Row(
                modifier = Modifier.weight(1f, fill = false),
                verticalAlignment = Alignment.CenterVertically
            ) {
                StyledText(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .testTag("question_author"),
                    value = author,
                    color = LocalColorScheme.current.textSecondary,
                    style = toTextStyle(LocalTypography.current.caption),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                val lineColor = dividerColor()
                // Thin vertical separator between author and date.
                Canvas(modifier = Modifier.padding(horizontal = 4.dp).height(12.dp).width(1.dp)) {
                    // The line sits at half a dp, centered in the 1 dp wide canvas, and is drawn 1
                    // dp thick over the full 12 dp height.
                    val strokeWidth = 1.dp.toPx()
                    drawLine(
                        color = lineColor,
                        start = Offset(1.dp.toPx() / 2, 0f),
                        end = Offset(1.dp.toPx() / 2, size.height),
                        strokeWidth = strokeWidth
                    )
                }
            }
        }
        StyledText(
            modifier = Modifier
                .weight(1f, fill = false)
                .testTag("question_date"),
            value = date,
            color = LocalColorScheme.current.textSecondary,
            style = toTextStyle(LocalTypography.current.caption),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
