/*
 * Renders a clickable column with a circled arrow icon above a caption; tapping anywhere on the
 * column asks the caller to navigate to the tickets route. Colors and the text style come from the
 * theme, typography and resource providers, which are read when the card is composed.
 */
package ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resource.ResourceProvider
import app.richtext.StyledText
import app.text.toTextStyle
import ui.theme.ThemeDefaults
import app.typography.TypographyProvider
import com.melroren.qube.R

@Composable
fun TicketsNavCard(
    modifier: Modifier,
    navigate: (route: String) -> Unit
) {
    Column(
        modifier = modifier
            .clickable {
                // navigate always gets this fixed route name; the caller decides which screen it
                // maps to.
                navigate("tickets")
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The accent fill is drawn as a circle behind the icon; the box has no padding, so the
        // circle is the same size as the icon.
        Box(
            modifier = Modifier
                .background(ThemeDefaults.current.accent, CircleShape)
        ) {
            Icon(
                painter = painterResource(
                    id = R.drawable.arrow_forward_32
                ),
                contentDescription = "recent_last_item",
                tint = ThemeDefaults.current.onSurface
            )
        }

        // Fixed 10 dp gap between the icon circle and the caption.
        Spacer(modifier = Modifier.size(10.dp))

        StyledText(
            text = ResourceProvider.current.getString(R.string.button_all_tickets_list),
            color = ThemeDefaults.current.divider,
            style = TypographyProvider.current.span3.toTextStyle()
        )
    }
}
