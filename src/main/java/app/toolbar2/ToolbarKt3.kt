/*
 * Builds the app's top bar by turning optional parameters into the nullable slot lambdas that
 * ToolbarRow lays out. When a slot's inputs are absent it is passed as null, so ToolbarRow leaves
 * out that box and the title, weighted to fill the remaining width, takes the space. The title
 * slot is always supplied, even when title is empty.
 */
package app.toolbar2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.richtext.StyledText
import app.ui.buttons.primaryThemeButton
import app.ui.theme.onPrimaryColor
import app.ui.typography.primaryStyle
import app.ui.typography.toolbarText
import app.ui.util.testTag
import com.melroren.qube.R

/**
 * App top app bar.
 */
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    backIcon: Painter? = null,
    onBackClick: (() -> Unit)? = null,
    firstButtonText: String? = null,
    secondButtonText: String? = null,
    firstButtonAction: (() -> Unit)? = null,
    secondButtonAction: (() -> Unit)? = null,
    title: String = ""
) {
    // The back icon is only shown when a back icon is given; it always draws the arrow resource.
    val navigationIcon: (@Composable RowScope.() -> Unit)? = if (backIcon != null) {
        {
            // A null onBackClick still leaves the icon clickable with a ripple; the click just
            // does nothing.
            Icon(
                modifier = Modifier
                    .testTag("toolbar_left_icon")
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = rememberRipple(),
                        onClick = onBackClick ?: {}
                    ),
                painter = painterResource(id = R.drawable.arrow_back_32),
                contentDescription = null,
                tint = onPrimaryColor()
            )
        }
    } else {
        // Null makes ToolbarRow skip the leading icon box entirely.
        null
    }
    // Either text alone is enough to create the actions slot; a button whose action is null still
    // renders and ignores clicks.
    val actions: (@Composable RowScope.() -> Unit)? = if (firstButtonText != null || secondButtonText != null) {
        {
            Row {
                // The second button is emitted first, so it sits to the left of the first button,
                // which ends up at the trailing edge.
                if (secondButtonText != null) {
                    primaryThemeButton(
                        modifier = Modifier.testTag("toolbar_right_second_button"),
                        text = secondButtonText,
                        onClick = secondButtonAction ?: {}
                    )
                }
                if (firstButtonText != null) {
                    primaryThemeButton(
                        modifier = Modifier.testTag("toolbar_right_first_button"),
                        text = firstButtonText,
                        onClick = firstButtonAction ?: {}
                    )
                }
            }
        }
    } else {
        // With no button texts there is no trailing box, so the title gets the full row width
        // after the icon.
        null
    }
    // The title can wrap to five lines, and the row's 32dp minimum height grows to fit it.
    ToolbarRow(
        modifier = modifier,
        navigationIcon = navigationIcon,
        title = {
            StyledText(
                modifier = Modifier
                    .testTag("toolbar_title")
                    .fillMaxWidth(),
                text = title,
                style = primaryStyle().toolbarText,
                color = onPrimaryColor(),
                maxLines = 5
            )
        },
        actions = actions
    )
}
