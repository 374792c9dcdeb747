/*
 * Groups debug rows under a heading on the theme's container background. The caller's content runs
 * in the column's scope after the heading, so its rows stack directly beneath it.
 */
package app.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import textstyle.TextStyleDefaults
import ui.theme.ThemeDefaults
import app.typography.TypographyProvider

@Composable
fun DebugSection(
    modifier: Modifier = Modifier,
    title: String,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(Modifier.background(ThemeDefaults.defaultTheme.current.getContainer())),
    ) {
        // The bottom padding is half the others, 8 against 16 dp, keeping the heading nearer its
        // rows than the section edge.
        StyledText(
            modifier = Modifier
                .then(Modifier.fillMaxWidth())
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            text = title,
            color = ThemeDefaults.defaultTheme.current.getHint(),
            style = TextStyleDefaults.toTextStyle(TypographyProvider.typography.current.span4)
        )

        // The caller's content is called after the heading, so every row appears below it.
        content()
    }
}
