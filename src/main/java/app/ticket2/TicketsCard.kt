/*
 * Draws a full-width clickable card with a thumbnail above a fixed-height text block holding an
 * optional progress percentage, a title and an optional description. The thumbnail flags are
 * passed straight to PassThumbnailCard. The isHighlighted flag does two jobs: it turns click
 * handling on or off, and it picks the text colors. Colors and text styles come from the current
 * theme and typography objects read at the start of composition.
 */
package app.ticket2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import app.typography.TextStyleDefaults
import app.typography.TypographyProvider
import app.ui.thumbnail.PassThumbnailCard
import app.ui.util.testTag
import ui.theme.ThemeDefaults

/**
 * An empty progress or description string hides that row. The default isHighlighted of true leaves
 * the card clickable unless the caller turns it off.
 */
@Composable
fun QTicketsCard(
    modifier: Modifier = Modifier,
    title: String,
    description: String = "",
    thumbnail: String,
    count: Int? = null,
    isAvailable: Boolean = false,
    isFaded: Boolean = false,
    isNew: Boolean = false,
    isFavorite: Boolean = false,
    isHighlighted: Boolean = true,
    progress: String = "",
    onClick: () -> Unit = {}
) {
    // Both are looked up once here and shared by every text element below.
    val colorScheme = ThemeDefaults.defaultTheme.current
    val typography = TypographyProvider.typography.current

    Card(
        // The empty pointer handler is attached before the click handling.
        modifier = modifier.fillMaxWidth().pointerInput(Unit) {}.clickable(enabled = isHighlighted) {
            // This runs only while isHighlighted is true. With it false, clickable is disabled and
            // taps do nothing.
            onClick()
        },
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorScheme.container
        ),
        elevation = CardDefaults.cardElevation()
    ) {
        // This stacks the thumbnail directly above the fixed-height text block.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The flags go to the thumbnail unchanged, so the thumbnail and the text below agree
            // on isHighlighted.
            PassThumbnailCard(
                thumbnail = thumbnail,
                count = count,
                isAvailable = isAvailable,
                isFaded = isFaded,
                isNew = isNew,
                isFavorite = isFavorite,
                isHighlighted = isHighlighted
            )
            // A full-width column of fixed 96dp height with 12dp padding leaves 72dp of height for
            // progress, title and description, with 4dp gaps between them.
            Column(
                modifier = Modifier.fillMaxWidth().height(96.dp).padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A "%" is appended to the raw string, so "40" shows as "40%". The string is not
                // parsed, so a value like "abc" still shows as "abc%".
                if (progress.isNotEmpty()) StyledText(
                    modifier = Modifier.testTag("ticket_card_progress_label"),
                    text = progress + "%",
                    color = when {
                        // The zero check comes first, so "0" always gets the divider color, even
                        // when highlighted. Only the exact string "0" matches, not "0.0".
                        progress == "0" -> colorScheme.divider
                        isHighlighted -> colorScheme.secondary
                        else -> colorScheme.selection
                    },
                    style = TextStyleDefaults.asPrimary(TextStyleDefaults.span_large)
                )
                // With weight(1f), the title takes whatever is left of the 72dp after the other
                // rows and gaps. It is capped at two lines and ends with an ellipsis.
                StyledText(
                    modifier = Modifier.weight(1f).testTag("ticket_card_title").fillMaxSize(),
                    text = title,
                    color = if (isHighlighted) colorScheme.shadow else colorScheme.selection,
                    style = TextStyleDefaults.asPrimary(typography.paragraph5),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                // When not highlighted, this uses the same selection color as the other rows, so a
                // non-highlighted card shows all its text in one color.
                if (description != "") StyledText(
                    modifier = Modifier.align(Alignment.Start).testTag("ticket_card_description"),
                    text = description,
                    color = if (isHighlighted) colorScheme.divider else colorScheme.selection,
                    style = TextStyleDefaults.asSecondary(typography.span4),
                    maxLines = 1
                )
            }
        }
    }
}
