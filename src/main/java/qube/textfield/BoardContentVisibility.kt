/*
 * Supplies animated content that renders the label as StyledText, choosing its colour from two
 * fixed flags and a shared MutableState read through isFocused.
 */
package qube.textfield

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.richtext.StyledText
import app.style.TextStyleDefaults
import app.typography.TypographyProvider

class BoardContentVisibility(
    private val label: String,
    private val colors: BoardColors,
    private val highlighted: Boolean,
    private val focused: Boolean,
    private val visibleState: MutableState<Boolean>
) {

    /**
     * The lambda runs inside AnimatedVisibility, so its colour is chosen again each time the
     * content composes.
     */
    val animatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        // The state is read on every pass, whichever color ends up chosen
        val isFocusedText = isFocused(visibleState)
        StyledText(
            modifier = Modifier,
            text = label,
            color = when{
                // The order differs from the border drawer: here the focused flag beats the state
                // and highlighted comes last. With focused false, the state focused and
                // highlighted true, the result is isFocusedTextColor.
                focused -> colors.focusedTextColor
                isFocusedText -> colors.isFocusedTextColor
                highlighted -> colors.highlightedTextColor
                else -> colors.defaultTextColor
            },
            style = TextStyleDefaults.textStyleOf(
                textSize = TypographyProvider.typography.current.span2
            )
        )
    }
}
