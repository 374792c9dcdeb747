/*
 * Draws a switch-like toggle: a rounded track whose color animates between two theme colors and a
 * white dot that slides between left and right positions. Click handling is attached only when
 * onClick is given; otherwise the canvas is not interactive. Both animations run 100 ms linearly
 * whenever checked changes.
 */
package ui.progress

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import ui.theme.ThemeDefaults
import androidx.compose.animation.core.LinearEasing

/**
 * Width and height of the track in dp.
 */
const val ringOffsetX = 46f
const val ringOffsetY = 28f
/**
 * Used only as the track's corner radius.
 */
const val ringDiameter = 80f
/**
 * Used as the dot's diameter, so its radius is 12 dp.
 */
const val ringStrokeWidth = 24f

@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    val ringFrom = ThemeDefaults.defaultTheme.current.highlight
    val ringTo = ThemeDefaults.defaultTheme.current.secondary
    val ringInset = ringStrokeWidth / 2
    val pad = 2f
    // Selectable with the Switch role exposes the checked state to accessibility; indication null
    // means no press feedback is drawn.
    val clickableModifier = onClick?.let { onClick ->
        Modifier.selectable(
            selected = checked,
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            role = Role.Switch,
            onClick = onClick
        )
    } ?: Modifier
    // the dot rests against the right edge when checked, against the left edge otherwise
    val dotX = if (checked) {
        // Checked gives 46 - 12 - 2 = 32 and unchecked gives 12 + 2 = 14 for the dot center, so
        // the 24 dp dot spans 20–44 or 2–26 and keeps 2 dp from each track edge.
        ringOffsetX - ringInset - pad
    } else {
        ringInset + pad
    }
    val animatedDotX by animateDpAsState(
        targetValue = dotX.dp,
        animationSpec = tween(
            durationMillis = 100,
            easing = LinearEasing
        ),
        label = ""
    )
    val animatedColor by animateColorAsState(
        targetValue = if (checked) ringTo else ringFrom,
        animationSpec = tween(
            durationMillis = 100,
            easing = LinearEasing
        ),
        label = ""
    )
    // Size is applied after the clickable modifier so the touch area matches the 46 by 28 canvas;
    // the caller's modifier goes on the Box instead.
    val canvasModifier = (clickableModifier).run {
        this.width(ringOffsetX.dp)
            .height(ringOffsetY.dp)
    }
    Box(
        modifier = modifier
    ) {
        Canvas(modifier = canvasModifier) {
            drawRoundRect(
                color = animatedColor,
                size = Size(ringOffsetX.dp.toPx(), ringOffsetY.dp.toPx()),
                cornerRadius = CornerRadius(ringDiameter.dp.toPx(), ringDiameter.dp.toPx())
            )
            // The center y is half of 28, so the dot leaves 2 dp above and below.
            drawCircle(
                color = Color.White,
                radius = ringStrokeWidth.dp.toPx() / 2,
                center = Offset(
                    x = animatedDotX.toPx(),
                    y = ringOffsetY.dp.toPx() / 2
                )
            )
        }
    }
}
