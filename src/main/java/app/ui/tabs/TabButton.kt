/*
 * Draws a clickable tab with centered text and a bottom line that marks selection. The text color
 * animates over 200 ms, toward the theme's shadow color when selected and its divider color
 * otherwise. The line switches at once: 2 dp in the shadow color when selected, otherwise 1 dp in
 * the navigation bar's unselected line color. The second overload only renames parameters and
 * forwards to the first.
 */
package app.ui.tabs

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.text.spans.TextStyleDefaults
import app.typography.TypographyProvider
import app.ui.drag.NavigationBarPadding
import ui.theme.ThemeDefaults

@Composable
fun TabButton(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    onClick : () -> Unit
) {

    val theme = ThemeDefaults.defaultTheme.current

    val primary = theme.getShadow()
    val secondary = theme.getDivider()

    val animWeight by animateColorAsState(
        if (selected) primary else secondary,
        tween(200),
        label = "QTabButtonTextColorAnimation"
    )

    val lineColor = NavigationBarPadding.unselectedLineColor()

    val span2 = TypographyProvider.getTypography().current.span2
    // Padding comes last in the chain, so the background, click area and bottom line all span the
    // full box including the 12 dp padding.
    Box(
        modifier = modifier
            .background(NavigationBarPadding.backgroundColor())
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(),
                onClick = onClick
            )
            .drawBehind {
                // draw the line below
                val lineHeight = if(selected) 2.dp.toPx() else 1.dp.toPx()
                // Anchors the line to the bottom edge. For example, with a 48 px tall box and a 2
                // px line, y is 46, so the rect covers 46 to 48.
                val y = size.height - lineHeight

                // The selected color here is not animated, so the line changes color before the
                // text finishes its transition.
                drawRect(
                    color = if (selected) primary else lineColor,
                    topLeft = Offset(0f, y),
                    size = Size(size.width, lineHeight)
                )
            }
            .padding(12.dp)
    ) {

        // The style also follows selection, with span2 typography as the base for both states.
        StyledText(
            Modifier.wrapContentSize().align(Alignment.Center),
            text,
            color = animWeight,
            style = if (selected) {
                TextStyleDefaults.selectedStyle(span2)
            } else {
                TextStyleDefaults.unselectedStyle(span2)
            },
        )
    }
}

/** [TabButton] under the klass room tab menu's argument names. */
@Composable
fun TabButton(
    buttonText: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = TabButton(modifier = modifier, text = buttonText, selected = isSelected, onClick = onClick)
