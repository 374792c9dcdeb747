/*
 * Shows a modal alert with an optional bold title, an optional message and an optional row of
 * caller-supplied content, which animates in by scaling and fading. A remembered visibility flag
 * starts false and is set true after composition, so both animated floats run from 0 to 1. Those
 * floats drive a full-screen backdrop Box and the centred card Column inside it. Card width comes
 * from the screen configuration. Back press and outside taps close the dialog only when the caller
 * passes dismissible.
 */
package app.alert

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.text.font.FontWeight
import app.richtext.StyledText
import app.typography.TypographyProvider
import app.ui.util.testTag
import ui.theme.ThemeDefaults

@Composable
fun AlertDialog(
    title: String? = null,
    message: String? = null,
    content: (@Composable RowScope.() -> Unit)? = null,
    onDismissRequest: () -> Unit = NoOpAction,
    dismissible: Boolean = false
) {
    // Remembered so the flag survives recomposition; it is only ever set to true, so nothing here
    // animates the dialog out.
    val isVisible = remember { mutableStateOf(false) }
    // Scale and alpha use the same 200 ms tween and target, so they stay in step.
    val scale by animateFloatAsState(
        targetValue = if (isVisible.value) 1.0f else 0.0f,
        animationSpec = tween(200, easing = LinearOutSlowInEasing),
        label = ""
    )
    val alpha by animateFloatAsState(
        targetValue = if (isVisible.value) 1.0f else 0.0f,
        animationSpec = tween(200, easing = LinearOutSlowInEasing),
        label = ""
    )
    // Flipping the flag after the first composition starts the scale/alpha enter animation.
    SideEffect { isVisible.value = true }
    // With the default dismissible of false, back press and outside taps leave the dialog open.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = dismissible,
            dismissOnClickOutside = dismissible
        )
    ) {
        val screenWidth: Float = LocalConfiguration.current.screenWidthDp * 1f
        // Card width caps at 320 dp, and narrower screens get 90% of their width: a 360 dp screen
        // gives 320, and a 300 dp screen gives 270.
        val width: Float =
            if (screenWidth > 320f) 320f
            else screenWidth * 0.9f
        val height: Float = LocalConfiguration.current.screenHeightDp * 1f
        // The backdrop covers the configured screen width and height and fades with alpha, but it
        // does not scale.
        Box(
            modifier = Modifier
                .width(screenWidth.dp)
                .height(height.dp)
                .alpha(alpha)
                .background(color = ThemeDefaults.defaultTheme.current.save),
            contentAlignment = Alignment.Center
        ) {
            // Alpha is applied here as well as on the Box, so the card's opacity compounds: at
            // alpha 0.5 the card renders at about 0.25. The Int passed to RoundedCornerShape is a
            // percentage, so corners are 6% of the card's size.
            Column(
                modifier = Modifier
                    .scale(scale)
                    .alpha(alpha)
                    .width(width.dp)
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(6))
                    .background(color = ThemeDefaults.defaultTheme.current.container)
                    .align(Alignment.Center)
                    .padding(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Each text gets a test tag so tests can find the title and message.
                title?.let {
                    StyledText(
                        modifier = Modifier.testTag("alert_dialog_title"),
                        text = it,
                        color = ThemeDefaults.defaultTheme.current.shadow,
                        style = TypographyProvider.typography.current.p1.copy(fontWeight = FontWeight.Bold)
                    )
                }
                // This 8 dp gap is added even when the title is null.
                Spacer(modifier = Modifier.height(8.dp))
                message?.let {
                    StyledText(
                        modifier = Modifier.testTag("alert_dialog_message"),
                        text = it,
                        color = ThemeDefaults.defaultTheme.current.hint,
                        style = TypographyProvider.typography.current.p2
                    )
                }
                // The Row is left out when no content is given; its items sit 8 dp apart below a
                // 16 dp top gap.
                if (content != null) {
                    Row(
                        modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                        content = content
                    )
                }
            }
        }
    }
}
