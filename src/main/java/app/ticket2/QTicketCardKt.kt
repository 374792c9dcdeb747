/*
 * Renders one ticket as a themed, rounded Card that reacts to debounced clicks when enabled. The
 * card stacks a ThumbnailWithLabels strip above a fixed-height text column holding an optional
 * progress label, the title and a one-line description. The enabled flag decides the thumbnail's
 * active state, the click handling and the text colours, all read from the current ThemeDefaults
 * theme and TypographyProvider typography.
 */
package app.ticket2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.textstyle.SecondaryTextStyle
import app.textstyle.TextStyle
import app.textstyle.defaultTextStyle
import app.ticket3.LabelKind
import app.typography.TypographyProvider
import app.ui.thumbnail.ThumbnailWithLabels
import app.ui.util.debounceClickable
import app.ui.util.testTag
import ui.theme.ThemeDefaults

/**
 * Stateless card: the caller owns every value and gets taps through onClick, which fires only
 * while enabled is true.
 */
@Composable
 fun QTicketCard(
    modifier: Modifier = Modifier,
    title: String,
    thumbnail: String,
    count: Int?,
    progress: String?,
    description: String,
    label: List<LabelKind>,
    expanded: Boolean,
    enabled: Boolean,
    onClick: () -> Unit = {},
) {

    // The card fills whatever space the caller's modifier leaves it.
    val cardModifier =
        modifier
            .fillMaxSize()
            .pointerInput(Unit) {}
            .debounceClickable(enabled = enabled, onClick = onClick)

    val shape = RoundedCornerShape(4.dp)
    val colors = CardDefaults.cardColors(
        containerColor = ThemeDefaults.defaultTheme.current.getContainer()
    )

    Card(
        modifier = cardModifier,
        shape = shape,
        colors = colors,
        elevation = CardDefaults.cardElevation(),
        border = null
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // count is passed as the thumbnail's percent and may be null.
            ThumbnailWithLabels(
                modifier = Modifier.fillMaxWidth(),
                thumbnail = thumbnail,
                percent = count,
                label = label,
                active = enabled
            )

            // The text area is 96dp tall with 12dp padding, leaving 72dp for the label, title and
            // description with 4dp gaps between them.
            Column(
                modifier = Modifier
                    .height(96.dp)
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A null progress drops the label, and the title's weight then takes that freed
                // height.
                if (progress != null) {
                    // The text "0" takes the border colour whether or not the card is enabled; for
                    // example "40" shows as "40%" in the accent colour when enabled and in the
                    // secondary colour when not.
                    val progressLabelColor =
                        if (progress == "0") ThemeDefaults.defaultTheme.current.getBorder() else if (enabled) ThemeDefaults.defaultTheme.current.getAccent()
                        else ThemeDefaults.defaultTheme.current.getSecondary()

                    StyledText(
                        modifier = Modifier.testTag("ticket_card_progress_label"),
                        text = progress + "%",
                        color = progressLabelColor,
                        style = TextStyle(defaultTextStyle()),
                    )
                }

                // weight(1f) gives the title the height the label and description don't use, and
                // it ellipsizes after two lines.
                StyledText(
                    modifier = Modifier
                        .weight(1f)
                        .testTag("ticket_card_title")
                        .fillMaxWidth(),
                    text = title,
                    color = if (enabled) ThemeDefaults.defaultTheme.current.getPrimary() else ThemeDefaults.defaultTheme.current.getSecondary(),
                    style = TextStyle(TypographyProvider.typography.current.paragraph5),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )

                // Kept to one line and placed at the start; it turns secondary when disabled, as
                // the title does.
                StyledText(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .testTag("ticket_card_description"),
                    text = description,
                    color = if (enabled) ThemeDefaults.defaultTheme.current.getBorder() else ThemeDefaults.defaultTheme.current.getSecondary(),
                    style = SecondaryTextStyle(TypographyProvider.typography.current.span4),
                    maxLines = 1
                )
            }
        }
    }
}
