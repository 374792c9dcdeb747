/*
 * Renders a titled settings section with caller-supplied rows, or renders nothing while disabled.
 * When enabled it draws a full-width column on the theme container color, puts the title text
 * first and then runs the caller's content inside the same column. Subtitle is only used to build
 * the test tags, so an empty subtitle gives tags such as "setting_group_" and
 * "setting_group__title".
 */
package app.settings2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.typography.TypographyProvider
import app.ui.util.testTag
import bc.asTitleStyle
import ui.theme.ThemeDefaults

@Composable
fun SettingGroup(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String = "",
    enabled: Boolean,
    content: @Composable ColumnScope.() -> Unit
) {
    // Returning before any composable call means a disabled group takes no space at all, unlike a
    // greyed-out state.
    if (!enabled) return

    val theme = ThemeDefaults.LocalColors.current
    val typography = TypographyProvider.LocalTypography.current

    Column(
        modifier = modifier
            .testTag("setting_group_$subtitle")
            .fillMaxWidth()
            .background(color = theme.container)
    ) {
        StyledText(
            text = title,
            color = theme.hint,
            style = typography.span4.asTitleStyle(),
            modifier = Modifier
                .testTag("setting_group_${subtitle}_title")
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
        )
        // Content runs in the column's scope after the title, so rows stack below it.
        content()
    }
}
