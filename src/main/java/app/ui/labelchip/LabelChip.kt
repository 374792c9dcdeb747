package app.ui.labelchip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.textstyle.TextStyleDefaults
import app.typography.TypographyProvider

/**
 * UI representing a mini chip with a text label centered over it.
 *
 * @param modifier Modifier for the container.
 * @param text Text content of the mini chip.
 * @param colors Colors for the component.
 * @param selected If the chip is selected or not.
 */
@Composable
fun Chip(
    modifier: Modifier = Modifier,
    text: String,
    colors: LabelChipColors,
    selected: Boolean = true,
) {
    // selected defaults to true, so a caller that omits it gets the selected colors. The same flag
    // picks the text color below, which keeps each background/content pair matched.
    val backgroundColor = if(selected) colors.selectedBackground else colors.background
    // Background comes before padding, so the rounded fill also covers the 4.dp horizontal inset.
    // Swapping the order would shrink the fill to the text's width.
    Box(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 4.dp)
    ) {
        // Centered so the label stays in the middle when the modifier makes the box larger than
        // the text.
        StyledText(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            color = if (selected) colors.selectedContent else colors.content,
            style = TextStyleDefaults.textStyle(
                TypographyProvider.typography.current.span5
            )
        )
    }
}
