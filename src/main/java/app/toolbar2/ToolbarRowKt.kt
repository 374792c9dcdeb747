package app.toolbar2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.typography.TypographyProvider
import app.ui.util.testTag
import ui.theme.ThemeDefaults

/**
 * App top app bar row.
 *
 * @param modifier the modifier to apply to this row.
 * @param navigationIcon the navigation/back group of actions / widgets for this row.
 * @param title the title content of this row.
 * @param actions the actions for this row.
 */
@Composable
fun ToolbarRow(
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable RowScope.() -> Unit)? = null,
    title: @Composable () -> Unit = {},
    actions: (@Composable RowScope.() -> Unit)? = null,
    testTag: String = "",
    subtitle: String = ""
) {
    // The 12dp vertical padding plus the 32dp minimum row height make the bar at least 56dp tall.
    Box(
        modifier = modifier
            .testTag(testTag)
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
    ) {
        // spacedBy puts 4dp only between children that are present, so a missing icon or actions
        // slot leaves no stray gap.
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = 32.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Without a navigation icon no box is emitted, and the title starts right at the 16dp
            // start padding.
            if (navigationIcon != null) {
                Box(
                    modifier = Modifier.wrapContentWidth(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    navigationIcon(this@Row)
                }
            }
            // Row measures unweighted children first, so the title gets whatever width the icon
            // and actions leave.
            Box(
                modifier = Modifier.wrapContentWidth().weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // A subtitle, when given, is a second line under the title.
                Column {
                    title()
                    if (subtitle.isNotEmpty()) {
                        StyledText(text = subtitle, color = ThemeDefaults.current.hint, style = TypographyProvider.current.span2, maxLines = 1)
                    }
                }
            }
            if (actions != null) {
                Box(
                    modifier = Modifier.wrapContentWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    actions(this@Row)
                }
            }
        }
    }
}
