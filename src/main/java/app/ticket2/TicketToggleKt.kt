/*
 * Wraps QTicketCard in a Box with an ExpandIcon in the top-end corner and keeps an expanded flag
 * of its own. A tap on the Box, the card or the icon flips that flag and then calls the caller's
 * onClick, and the flag is passed down to both the card and the icon.
 */
package app.ticket2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ticket3.LabelKind
import app.ui.expand.ExpandIcon

@Composable
 fun ExpandableTicketCard(
    modifier: Modifier = Modifier,
    title: String,
    thumbnail: String,
    count: Int?,
    progress: String?,
    description: String,
    label: List<LabelKind>,
    expanded: Boolean,
    enabled: Boolean,
    onClick: () -> Unit = {}
) {
    // Seeded from expanded only on first composition; later changes to the expanded argument do
    // not reset it.
    var expandedState by remember { mutableStateOf(expanded) }

    // Re-created only when onClick changes; it reads and writes the state through the delegate, so
    // it always flips the current value.
    val toggleExpand = remember(onClick) {
        {
            expandedState = !expandedState
            onClick()
        }
    }

    val adapterModifier = modifier.clickable(onClick = toggleExpand)

    // The icon is declared after the card, so it is drawn over the card's top-end corner.
    Box(modifier = adapterModifier) {
        // The inner card takes the taps on its body, so it toggles as the Box and the icon do.
        QTicketCard(
            title = title,
            thumbnail = thumbnail,
            count = count,
            progress = progress,
            description = description,
            label = label,
            expanded = expandedState,
            enabled = enabled,
            onClick = toggleExpand
        )

        // Same toggle as toggleExpand, kept under a separate remember with the same onClick key.
        val toggleExpandFromIcon = remember(onClick) {
            {
                expandedState = !expandedState
                onClick()
            }
        }

        // The icon reflects the local expanded state
        ExpandIcon(
            modifier = Modifier
                .padding(5.dp)
                .size(26.dp)
                .align(Alignment.TopEnd),
            expanded = expandedState,
            onClick = toggleExpandFromIcon
        )
    }
}
