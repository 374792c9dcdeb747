/*
 * Draws a full-width row with a label on the left and caller-supplied trailing content on the
 * right, on the theme's container colour. The label box is weighted, so it takes whatever width
 * the content leaves. A null label shows a shimmer placeholder instead of text. The row responds
 * to taps only when a click handler is given.
 */
package ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.shimmer.Shimmer
import app.text.TextStyleDefaults
import app.typography.LocalTypography
import app.ui.util.testTag
import ui.theme.LocalTheme

@Composable
fun fieldWithLabel(
    modifier: Modifier = Modifier,
    label: String?,
    content: @Composable () -> Unit = emptyStateContent,
    onClick: (() -> Unit)? = null,
    tag: String = ""
) {
    val colorScheme = LocalTheme.current
    var textStyle = LocalTypography.current.span2

    // Padding comes after the background and clickable modifiers, so the colour and the ripple
    // cover the padded 16dp margin as well as the inner area.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.testTag(tag).fillMaxWidth().wrapContentHeight()
            .background(colorScheme.container)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(),
                enabled = onClick != null,
                onClick = { onClick?.invoke() },
            ).padding(16.dp)
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            if (label == null) {
                // Placeholder while the label is not yet available
                Shimmer(
                    modifier = Modifier.size(100.dp, 17.dp)
                )
            } else {
                StyledText(
                    text = label,
                    color = colorScheme.shadow,
                    style = TextStyleDefaults.style(textStyle)
                )
            }
        }

        // Placed after the weighted box, so it sits at the row's end. With the default empty
        // lambda the label spans the row.
        content()
    }
}
