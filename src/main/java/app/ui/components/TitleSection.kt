/*
 * Stacks the three skeleton pieces into one column: an AccountDao bar 56 dp tall, then the 202 dp
 * ProfileHeaderContent, then ChipsRowContent, which takes the space left below them.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.backgroundColor
import ui.theme.ThemeDefaults

@Composable
fun TitleSectionContent(
    modifier: Modifier
) {
    // The background comes before navigationBarsPadding and the 32 dp bottom padding, so the color
    // also fills the navigation-bar inset and the bottom gap rather than leaving them uncovered.
    Column(
        modifier = modifier
            .background(backgroundColor())
            .navigationBarsPadding()
            .padding(
                bottom = 32.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AccountDao(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(ThemeDefaults.defaultTheme.current.container)
        )
        // 202 dp matches the header's own padded content height; a smaller value would leave less
        // room than its fixed-height children need.
        ProfileHeaderContent(
            Modifier
                .fillMaxWidth()
                .height(202.dp)
                .background(ThemeDefaults.defaultTheme.current.container)
        )
        ChipsRowContent(
            modifier = Modifier.fillMaxSize()
        )
    }
}
