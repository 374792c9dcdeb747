/*
 * Renders each menu item of the sheet data as a full-width clickable row of styled text, in list
 * order. The rows sit inside a column padded so they stay above the navigation bar. A click goes
 * through MenuItemClickAction, which runs the item's own action and then the onDismiss passed in.
 */
package app.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.color.textColor
import app.style.toAppTextStyle
import app.richtext.StyledText
import app.typography.TypographyProvider

@Composable
fun ColumnScope.BottomSheetContent(
    data: BottomSheetData,
    onDismiss: () -> Unit
) {
    // The inset is read in pixels and converted to dp with the current density; for example, 63px
    // at density 2.625 gives 24dp of bottom padding.
    val navigationBars = WindowInsets.navigationBars
    val density = LocalDensity.current
    // Keep items above the navigation bar
    Column(
        modifier = Modifier.padding(
            bottom = with(density) { navigationBars.getBottom(density).toDp() }
        )
    ) {
        // An empty item list leaves only the padded, empty column.
        data.items.forEach { item ->

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = MenuItemClickAction(item,onDismiss)
                    )
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                StyledText(
                    text = item.title,
                    style = TypographyProvider.typography.current.span1.toAppTextStyle(),
                    color = textColor()
                )
            }
        }
    }
}
