/*
 * Draws a header card for the selected classroom item taken from the local state. The card shows
 * the item's name in bold headline style and, when a latest notice exists, a one-line notice row
 * with a trailing label. Tapping anywhere on the card shows a ripple and opens the page registered
 * as galvaVikDetail. Nothing is drawn while no item is selected.
 */
package app.tracklist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.galvavik.state.TypographyLocal
import app.richtext.StyledText
import theme.NavigationBarPadding
import theme.TextStyleDefaults

@Composable
fun ClassroomDetail(modifier: Modifier) {
    val state = TypographyLocal.current
    // This early return leaves the composable, so with no selected item the whole card is omitted,
    // not just its text.
    val value = state.selectedKlassRoomItem.value ?: return
    val notice = state.latestNotice.value
    Box(
        modifier = modifier
    ) {
        // Remembered so the same interaction source survives recomposition and the ripple keeps
        // its state.
        val interactionSource = remember { MutableInteractionSource() }
        // Modifier order matters here: background and clickable come before padding, so the
        // colored area and the tap target both include the 16 dp inset.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.TopStart)
                    .background(NavigationBarPadding.backgroundColor())
                    .clickable(
                        interactionSource = interactionSource,
                        indication = rememberRipple(),
                        onClick = { state.showPageModel("galvaVikDetail", emptyList()) },
                    ).padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Long names are cut to one line with an ellipsis, so the title never wraps.
            StyledText(
                text = value.name,
                style =
                    TextStyleDefaults.bold(
                        TextStyleDefaults.headline(),
                    ),
                color = NavigationBarPadding.primaryTextColor(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The spacer is inside this check, so without a notice there is no gap below the name.
            if (notice != null) {
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // weight(1f) gives the notice all the width left after the label, so a long
                    // notice is truncated instead of pushing the label off the row.
                    StyledText(
                        text = notice.content,
                        modifier = Modifier.weight(1f),
                        style =
                            TextStyleDefaults.medium(
                                TextStyleDefaults.body(),
                            ),
                        color = NavigationBarPadding.secondaryTextColor(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // A fixed label with no click handler of its own; the card's click covers it.
                    StyledText(
                        text = "\ub354\ubcf4\uae30",
                        style =
                            TextStyleDefaults.medium(
                                TextStyleDefaults.caption(),
                            ),
                        color = NavigationBarPadding.primaryTextColor(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}
