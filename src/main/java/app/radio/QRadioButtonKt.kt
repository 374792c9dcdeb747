/*
 * Draws a themed radio button on a Canvas as a filled disc, an inner dot colored only when
 * selected, and an outlined ring. The draw lambda reads the dot color from remembered state, so a
 * selection change redraws without rebuilding the lambda.
 */
package app.radio

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import ui.theme.ThemeRadio

/**
 * Diameter of the control; the disc and ring radii are half of it, 8dp.
 */
private val RadioSize = 16.dp
private val StrokeWidth = 1.dp
/**
 * Halved to a 16dp unbounded ripple radius, reaching past the 8dp circle edge.
 */
private val RippleSize = 32.dp

/**
 * Drawn at 5dp radius, inside the 8dp disc.
 */
private val DotSize = 10.dp

@Composable
fun QRadioButton(
    modifier: Modifier = Modifier,
    selected: Boolean,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // A second remembered source whose interactions flow is only read, never collected
    val localInteractionSource = remember { MutableInteractionSource() }
    localInteractionSource.interactions

    val themeRadio = ThemeRadio.current
    val animatedColor = remember {
        mutableStateOf(if (selected) themeRadio.border else Color.Transparent)
    }
    // Reassigns the dot color on each change of selected: theme border when selected, transparent
    // otherwise.
    LaunchedEffect(selected) {
        animatedColor.value = if (selected) themeRadio.border else Color.Transparent
    }

    // Click handling, ripple and radio semantics are attached only when onClick is given;
    // otherwise the button is display-only.
    val mRadioModifier = (if(onClick != null) {
        modifier.selectable(
            selected = selected,
            interactionSource = interactionSource,
            indication = rememberRipple(bounded = false, radius = RippleSize / 2),
            enabled = enabled,
            role = Role.RadioButton,
            onClick = onClick
        )
    } else {
        modifier
    }).wrapContentSize(Alignment.Center)
        .size(RadioSize)


    // Rebuilt only when the container or ring colors change; the ring radius is 8dp minus half the
    // stroke, 7.5dp, so the 1dp stroke stays inside the 16dp bounds.
    val drawScope = remember(themeRadio.container, themeRadio.ripple) {
        val drawScope: DrawScope.() -> Unit = {
            val strokeWidth = StrokeWidth.toPx()
            drawCircle(
                color = themeRadio.container,
                radius = (RadioSize / 2).toPx(),
                style = Fill
            )
            drawCircle(
                color = animatedColor.value,
                radius = (DotSize / 2).toPx(),
                style = Fill
            )
            drawCircle(
                color = themeRadio.ripple,
                radius = (RadioSize / 2).toPx() - (strokeWidth / 2),
                alpha = 1f,
                style = Stroke(strokeWidth)
            )
        }
        drawScope
    }
    Canvas(mRadioModifier, onDraw = drawScope)
}
