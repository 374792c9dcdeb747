/*
 * Builds a clickable row with an icon followed by a text label, where the whole row shows a ripple
 * and calls onClick. The icon, the text and the ripple all use the color from
 * GlobalConstraint.NavigationBarPadding.tint().
 */
package app.ui.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.ui.theme.GlobalConstraint
import app.ui.theme.TextStyleDefaults

@Composable
fun showLabeledIconButton(
    modifier: Modifier,
    painter: Painter,
    label: String,
    onClick: () -> Unit
) {
    // Remembered so that the same interaction source, and the press state the ripple tracks,
    // survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(
                    color = GlobalConstraint.NavigationBarPadding.tint()
                ),
                onClick = onClick
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // The label also serves as the icon's content description.
        Icon(
            painter = painter,
            contentDescription = label,
            tint = GlobalConstraint.NavigationBarPadding.tint()
        )

        StyledText(
            text = label, color = GlobalConstraint.NavigationBarPadding.tint(),
            style = TextStyleDefaults.labelStyle(TextStyleDefaults.typography)
        )

        // spacedBy adds 2.dp before this spacer as well, so the row ends with 10.dp of empty space
        // after the text, and that space is still tappable.
        Spacer(modifier = Modifier.size(8.dp))
    }
}
