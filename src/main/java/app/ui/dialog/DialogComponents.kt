/*
 * Builds small banner-style rows for dialogs, each a colored, padded Box around a vertically
 * centered text row with optional trailing controls. MessageWithButton reuses LabeledContent and
 * passes a button as its trailing content. DialogWithCloseIcon lays out its own row with an
 * optional tappable icon after the text and an optional close icon pinned to the right edge. Text
 * color and style come from NavigationBarPadding and TextStyleDefaults, so all three share one
 * look unless a background color is passed in.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.ui.buttons.iconPairButton
import app.ui.theme.NavigationBarPadding
import app.ui.typography.TextStyleDefaults
import com.melroren.qube.R
import androidx.compose.material3.Icon as a

/**
 * Displays a message paired with a button.
 *
 * Currently only supports a single button action.
 */
@Composable
fun MessageWithButton(
    modifier: Modifier = Modifier,
    color: Color = NavigationBarPadding.defaultColor(),
    text: String,
    buttonLabel: String,
    onClickButton: () -> Unit
) {
    // Delegates layout to LabeledContent, so this banner gets the same background, padding and
    // weighted text as any other labeled row; only the trailing slot differs.
    LabeledContent(
        modifier = modifier,
        color = color,
        text = text,
    ) {
        // The button fills LabeledContent's content slot, so it sits after the text at the end of
        // the row.
        iconPairButton(
            text = buttonLabel,
            onClick = onClickButton
        )
    }
}

/**
 * Displays a simple labeled dialog with a vertically centered organization.
 *
 * Currently only supports a single label.
 */
@Composable
fun DialogWithCloseIcon(
    modifier: Modifier = Modifier,
    color: Color = NavigationBarPadding.defaultColor(),
    painter: Painter? = null,
    text: String,
    onClickIcon: () -> Unit = {},
    onClickClose: (() -> Unit)? = null
) {
    // Background and padding match LabeledContent's values, so both dialog styles line up when
    // shown together.
    Box(
        modifier = modifier
            .background(color)
            .padding(horizontal = 16.dp, vertical = 5.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The text here has no weight, so the optional icon follows directly after the text rather
        // than at the far end of the row.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.align(Alignment.CenterStart),
        ) {
            StyledText(
                text = text,
                color = NavigationBarPadding.textColor(),
                style = TextStyleDefaults.textStyle(),
            )

            // Optional icon shown after the text
            painter?.let { nonOptNavIcon ->
                a(
                    nonOptNavIcon,
                    null,
                    modifier = Modifier.size(32.dp).clickable(
                        onClick = onClickIcon
                    ),
                    tint = NavigationBarPadding.textColor()
                )
            }
        }

        // Close icon, shown only when a close handler is given
        onClickClose?.let { nonOptOnClickClose ->
            a(
                painter = painterResource(id = R.drawable.close_32),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd).size(32.dp).clickable(
                    onClick = nonOptOnClickClose
                ),
                tint = NavigationBarPadding.textColor()
            )
        }
    }
}

/**
 * Draws text in a colored, padded box, followed by any composable content in the same vertically
 * centered row. With the default empty content, only the text shows.
 */
@Composable
fun LabeledContent(
    modifier: Modifier = Modifier,
    color: Color = NavigationBarPadding.defaultColor(),
    text: String,
    content: @Composable () -> Unit = {}
) {
    Box(
        modifier = modifier
            .background(color)
            .padding(horizontal = 16.dp, vertical = 5.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.align(Alignment.CenterStart),
        ) {
            // weight(1f) gives the text the width left over after the content is measured. This
            // pushes the content to the right edge, and long text is held to the remaining space
            // instead of crowding the content off the row.
            StyledText(
                text = text,
                color = NavigationBarPadding.textColor(),
                style = TextStyleDefaults.textStyle(),
                modifier = Modifier.weight(1f)
            )

            // Content is unweighted, so it is measured first and keeps its natural size.
            content()
        }
    }
}
