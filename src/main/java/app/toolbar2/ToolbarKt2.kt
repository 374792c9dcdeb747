/*
 * Builds a toolbar by wrapping optional painters and click callbacks into composable slots and
 * handing them, with a title and subtitle, to ToolbarRow. Each function passes a null navigation
 * slot when no navigation icon is given. It passes a null actions slot when neither right icon is
 * given, so ToolbarRow receives content only for what was supplied. Toolbar accepts any composable
 * as its title. ToolbarWithSubtitle renders a string title itself with StyledText, colors it with
 * the icon tint, limits it to maxLines and also forwards a test tag.
 */
package app.toolbar2

import app.richtext.StyledText
import app.theme.defaultIconTint
import app.typography.TextStyleDefaults
import app.ui.util.testTag
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * The definition and implementation of the `Toolbar` widget
 *
 * @param modifier the modifier to be applied on this widget
 * @param navigationIcon the icon to be displayed as navigation(left) icon (optional)
 * @param firstIcon the icon to be displayed as first (right icon) (optional)
 * @param secondIcon the icon to be displayed as second (right icon) (optional)
 * @param navigationClick callback to be invoked when the navigation icon is clicked
 * @param firstClick callback to be invoked when first action (right icon) is clicked
 * @param secondClick callback to be invoked when second action (right icon) is clicked
 * @param tint the tint to be applied on icons
 * @param title the widget to be displayed as title
 * @param subtitle the subtitle text
 *
 * WARNING: Pass click callback for each icon passed
 * */
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    navigationIcon: Painter? = null,
    firstIcon: Painter? = null,
    secondIcon: Painter? = null,
    navigationClick: (() -> Unit)? = null,
    firstClick: (() -> Unit)? = null,
    secondClick: (() -> Unit)? = null,
    tint: Color = defaultIconTint(),
    title: @Composable () -> Unit,
    subtitle: String = "",
) {
    // The navigation and actions arguments are lambdas built inline only when their icons are
    // non-null; otherwise null is passed, so ToolbarRow can tell an empty slot from a filled one.
    ToolbarRow(
        modifier = modifier, navigationIcon = if (navigationIcon != null) {
            {
                // When navigationClick is null the icon is still clickable and still shows a
                // ripple, but the empty fallback lambda makes the tap do nothing.
                Icon(
                    painter = navigationIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .testTag("toolbar_left_icon")
                        .clickable(
                            interactionSource = remember {
                                // Remembered at this call site, so the icon keeps one interaction
                                // source across recompositions, and the bounded ripple draws its
                                // press feedback from that source.
                                MutableInteractionSource()
                            },
                            indication = rememberRipple(bounded = true),
                            onClick = navigationClick ?: {},
                        ),
                    tint = tint
                )
            }
        } else null, title = title, actions = if (firstIcon != null || secondIcon != null) {
            {
                // The slot exists when at least one right icon is given; with only one, the Row
                // holds a single child and the 8 dp spacing has nothing to separate.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The second icon is emitted before the first, so in this start-to-end Row it
                    // sits nearer the title and the first icon ends up outermost; swapping these
                    // blocks swaps their on-screen positions.
                    if (secondIcon != null) {
                        Icon(painter = secondIcon, contentDescription = null,
                            modifier = Modifier.testTag("toolbar_right_second_icon").clickable(
                                interactionSource = remember {
                                    // Each icon remembers its own source at its own position, so
                                    // pressing one icon does not show a ripple on the other.
                                    MutableInteractionSource()
                                },
                                indication = rememberRipple(bounded = true),
                                onClick = secondClick ?: {},
                            ), tint = tint)
                    }
                    // With firstIcon set but firstClick null, this icon accepts taps that do
                    // nothing, like the other icons' fallbacks.
                    if (firstIcon != null) {
                        Icon(painter = firstIcon, contentDescription = null,
                            modifier = Modifier.testTag("toolbar_right_first_icon").clickable(
                                interactionSource = remember {
                                    MutableInteractionSource()
                                },
                                indication = rememberRipple(bounded = true),
                                onClick = firstClick ?: {},
                            ), tint = tint)
                    }
                }
            }
        } else null, subtitle = subtitle
    )
}

/**
 * Same slot layout as Toolbar, but the title is a plain string drawn here. For example, a long
 * title with the default maxLines of 2 is limited to two lines. The text uses tint as its color,
 * so changing tint recolors the title and the icons together.
 */
@Composable
fun ToolbarWithSubtitle(
    modifier: Modifier = Modifier,
    navigationIcon: Painter? = null,
    firstIcon: Painter? = null,
    secondIcon: Painter? = null,
    navigationClick: (() -> Unit)? = null,
    firstClick: (() -> Unit)? = null,
    secondClick: (() -> Unit)? = null,
    maxLines: Int = 2,
    tint: Color = defaultIconTint(),
    title: String = "",
    subtitle: String = "",
    testTag: String = "",
) {
    // Unlike Toolbar, this call forwards testTag to ToolbarRow, an empty string by default. The
    // title slot is always built, even for an empty title, while the navigation and actions slots
    // stay null when their icons are absent.
    ToolbarRow(
        modifier = modifier, navigationIcon = if (navigationIcon != null) {
            {
                Icon(
                    painter = navigationIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .testTag("toolbar_left_icon")
                        .clickable(
                            interactionSource = remember {
                                MutableInteractionSource()
                            },
                            indication = rememberRipple(bounded = true),
                            onClick = navigationClick ?: {},
                        ),
                    tint = tint
                )
            }
        } else null, title = {
            StyledText(modifier = Modifier
                .testTag("toolbar_title")
                .fillMaxWidth(),
                text = title,
                color = tint,
                maxLines = maxLines,
                style = TextStyleDefaults.oswald(TextStyleDefaults.oswaldRegular()))
        }, actions = if (firstIcon != null || secondIcon != null) {
            {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Same ordering as in Toolbar: second before first, so the test tags map to
                    // the same positions in both functions.
                    if (secondIcon != null) {
                        Icon(painter = secondIcon, contentDescription = null,
                            modifier = Modifier
                                .testTag("toolbar_right_second_icon")
                                .clickable(
                                    interactionSource = remember {
                                        MutableInteractionSource()
                                    },
                                    indication = rememberRipple(bounded = true),
                                    onClick = secondClick ?: {},
                                ), tint = tint)
                    }
                    // A null firstClick falls back to an empty lambda, keeping the icon clickable
                    // without any effect.
                    if (firstIcon != null) {
                        Icon(painter = firstIcon, contentDescription = null,
                            modifier = Modifier
                                .testTag("toolbar_right_first_icon")
                                .clickable(
                                    interactionSource = remember {
                                        MutableInteractionSource()
                                    },
                                    indication = rememberRipple(bounded = true),
                                    onClick = firstClick ?: {},
                                ), tint = tint)
                    }
                }
            }
        } else null, subtitle = subtitle, testTag = testTag
    )
}
